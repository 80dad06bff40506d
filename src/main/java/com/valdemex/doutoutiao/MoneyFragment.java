/*
 * Shows a list of task entries fetched over HTTP in a full-width RecyclerView and, on each
 * refresh, may trigger one ad display. onCreateView inflates the layout, and inintData binds the
 * views and builds the adapter over the shared mDatas list. updateInfo is the refresh entry point:
 * it picks the background from GameRecord's fun JSON and decides whether to call loadTask.
 * loadTask refills mDatas from the reply's "data" array, then updateUI pushes the list to the
 * adapter on the UI thread. Most UI work goes through the static MainActivity.mainActivity, and
 * release drops the list, adapter and layout manager.
 */
package com.valdemex.doutoutiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.tools.CallBackRule;
import com.valdemex.doutoutiao.tools.DataInfo;
import com.valdemex.doutoutiao.tools.DataMainAdapter;
import com.valdemex.doutoutiao.tools.GameRecord;
import com.valdemex.doutoutiao.utils.AdRule;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MoneyFragment extends Fragment {

    public ViewGroup containerOne;

    /**
     * Stays 0 until GameRecord holds game data with a readable "userid"; it is refreshed in both
     * inintData and updateInfo.
     */
    int userId = 0;
    private TextView labTips;
    private LinearLayout linearBg;


    private MainActivity mainActivity;


    private RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;


    /**
     * Shared between loadTask, which clears and refills it, and the adapter, which is handed it
     * again in updateUI.
     */
    private List<DataInfo> mDatas;

    private DataMainAdapter mAdapter;


    /**
     * The framework re-creates fragments through a no-argument constructor, so this one has to
     * stay; it leaves mainActivity null, and the code below uses the static
     * MainActivity.mainActivity instead.
     */
    public MoneyFragment() {
    }

    public MoneyFragment(MainActivity activity) {
        mainActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_ad_money, container, false);
        this.inintData(view);
        return view;
    }

    int w;
    int height;

    /**
     * Must run before updateInfo or loadTask can have any effect, since it creates mDatas and
     * mAdapter and binds linearBg, which updateInfo checks.
     */
    public void inintData(View view) {
        if (GameRecord.getInstance().getGameData() != null) {
            try {
                userId = GameRecord.getInstance().getGameData().getInt("userid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        containerOne = view.findViewById(R.id.containerOne);
        recyclerView = view.findViewById(R.id.recyclerView);
        linearBg = view.findViewById(R.id.linearBg);
        labTips = view.findViewById(R.id.labTips);
        WindowManager wm = (WindowManager) MainActivity.mainActivity.getSystemService(Context.WINDOW_SERVICE);

        w = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // height ends up fixed at 250, replacing the display height read on the line above.
        height = 250;
        mDatas = new ArrayList<DataInfo>();
        mAdapter = new DataMainAdapter(mDatas);
        mLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Every position returns 3 spans out of the grid's 3, so each item fills a whole row and
        // the grid lays out as a single column.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                mAdapter.getItemViewType(position);
                return 3;
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void updateInfo() {
        // The view and flag updates below are posted to the UI thread, while the ad-rule branch
        // after this block runs on the calling thread.
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (GameRecord.getInstance().getGameData() != null) {
                        try {
                            userId = GameRecord.getInstance().getGameData().getInt("userid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // linearBg is null until inintData has run, so in that case both the view
                    // changes and loadTask are skipped.
                    if (linearBg != null) {
                        // With no fun JSON, or with btnmoney nonzero, the tips label and top
                        // background are shown and tasks are loaded; btnmoney 0 hides the label,
                        // uses the common background and loads nothing.
                        if (GameRecord.getInstance().getFunJson() == null) {
                            labTips.setVisibility(View.VISIBLE);
                            linearBg.setBackgroundResource(R.drawable.smash_top_bg);
                            loadTask();
                        } else {
                            if (GameRecord.getInstance().getFunJson().getInt("btnmoney") == 0) {
                                labTips.setVisibility(View.GONE);
                                linearBg.setBackgroundResource(R.drawable.common_bg);
                            } else {
                                labTips.setVisibility(View.VISIBLE);
                                linearBg.setBackgroundResource(R.drawable.smash_top_bg);
                                loadTask();
                            }

                        }
                    }
                } catch (Exception e) {
                    Log.i("", "");
                }
            }
        });
        // The first call after isStart is set only clears the flag; each later call runs the main
        // ad rule.
        if (ShotApplication.isStart) {
            ShotApplication.isStart = false;
        } else {
            AdRule.getInstance().exeMainRule(new CallBackRule() {
                @Override
                public void accept(final int type, int value) {
                    try {
                        MainActivity.mainActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Random rand = new Random();
                                    // r is 0 to 99, so r % 2 passes 0 or 1 about evenly; for
                                    // example, r = 37 passes 1.
                                    if (type == 0) {
                                        int r = rand.nextInt(100);
                                        MainActivity.mainActivity.jumpUnifiedInterstitial(r % 2);
                                    } else {
                                        // isRule is set before taking any of the three paths; r %
                                        // 3 gives 34 values for 0 and 33 each for 1 and 2, so r =
                                        // 37 gives 1 and calls loadAd.
                                        MainActivity.mainActivity.isRule = true;
                                        int r = rand.nextInt(100);
                                        if ((r % 3) == 0) {
                                            // Auto-sizing is stopped on the activity before the
                                            // video ad view is added.
                                            AutoSizeConfig.getInstance().stop(MainActivity.mainActivity);
                                            MainActivity.mainActivity.addVideoAD(GameRecord.getInstance().getGDTVedio());
                                        } else if ((r % 3) == 1) {
                                            MainActivity.mainActivity.loadAd(GameRecord.getInstance().getCSJVedio(), 1);
                                        } else {
                                            MainActivity.mainActivity.requestRewardAd();
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.i("", "");
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.i("", "");
                    }
                }
            });
        }
    }

    public void loadTask() {
        // The reply is parsed inside the callback, and the adapter is refreshed only through
        // updateUI, which posts to the UI thread.
        OKHttpInterface.getInstance().httpGet("http://ads.example/?s=/Index/cpa", new CallBack() {
            @Override
            public void accept(String param) {
                try {
                    // A blank reply returns before the list is cleared, so the previous entries
                    // stay listed.
                    if (param.equals("")) {
                        return;
                    }
                    mDatas.clear();
                    JSONArray subList = new JSONObject(param).getJSONArray("data");
                    for (int x = 0; x < subList.length(); x++) {
                        DataInfo dataInfo = new DataInfo();
                        JSONObject jsonObject = subList.getJSONObject(x);
                        // Each entry keeps its raw JSON object, type 0 and its array index as a
                        // string id; for example, the third element gets id "2".
                        dataInfo.id = x + "";
                        dataInfo.type = 0;
                        dataInfo.jsonObject = jsonObject;
                        mDatas.add(dataInfo);
                    }
                    updateUI();
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void updateUI() {
        // Hands the current mDatas to the adapter on the UI thread, so it can be called from any
        // thread once inintData has run.
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mAdapter.setNewData(mDatas);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drops the list, adapter and layout manager; inintData must run again before loadTask or
     * updateUI are used.
     */
    public void release() {
        if (mDatas != null) {
            mDatas.clear();
            mDatas = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mLayoutManager != null) {
            mLayoutManager = null;
        }
    }


}
