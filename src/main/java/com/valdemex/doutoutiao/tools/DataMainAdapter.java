/*
 * Binds DataInfo rows into app cards in a RecyclerView. Only TYPE_H has a layout registered here,
 * and only TYPE_H rows are bound. Each row's JSON supplies the image URL, texts, package name, ad
 * id and download URL. The buttons either open the installed app or record the ad id in
 * MainActivity and start a download, so MainActivity.mainActivity must be set before rows bind or
 * are clicked.
 */
package com.valdemex.doutoutiao.tools;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.progress.RoundRecImageView;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataMainAdapter extends BaseMultiItemQuickAdapter<DataInfo, BaseViewHolder> {

    public DataMainAdapter(List<DataInfo> data) {
        super(data);
        addItemType(DataInfo.TYPE_H, R.layout.item_content);
    }

    @Override
    public void setNewData(@Nullable List<DataInfo> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataInfo datas) {
        // Rows of any type other than TYPE_H are left unbound.
        switch (datas.type) {
            case DataInfo.TYPE_H:
                bindH(helper, datas);
                break;
        }
    }

    /**
     * A missing JSON key throws before binding finishes, and the outer catch only prints it, so a
     * recycled row can keep text from the item it showed before.
     */
    private void bindH(BaseViewHolder helper, DataInfo datas) {
        try {
            RoundRecImageView taskImg = helper.getView(R.id.taskimg);
            TextView labName = helper.getView(R.id.labname);
            LinearLayout linearBtn = helper.getView(R.id.linearBtn);
            TextView labBtn = helper.getView(R.id.labBtn);
            TextView labDesc = helper.getView(R.id.labdesc);
            JSONObject object = datas.jsonObject;
            Glide.with(helper.itemView).load(object.getString("imgurl")).into(taskImg);

            labDesc.setText(object.getString("intro"));
            labName.setText(object.getString("adname"));


            // The label reflects install state at bind time only; it is not refreshed if the app
            // gets installed while the row stays on screen.
            if (MainActivity.checkApkExist(MainActivity.mainActivity,object.getString("pagename"))) {
                labBtn.setText("打开");
            } else {
                labBtn.setText("安装");
            }

            linearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Install state is checked again at click time, so a click opens the app
                        // even when the label still reads install.
                        if (MainActivity.checkApkExist(MainActivity.mainActivity, object.getString("pagename"))) {
                            MainActivity.mainActivity.openApp(1, object.getString("pagename"));
                        } else {
                            // The shared static adid is set before downloadAPK, so it holds the id
                            // of the card clicked most recently.
                            MainActivity.adid = object.getString("adid");
                            MainActivity.mainActivity.downloadAPK(object.getString("downurl"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Same logic as the container's listener, so tapping the label or the layout around it
            // behaves alike.
            labBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (MainActivity.checkApkExist(MainActivity.mainActivity, object.getString("pagename"))) {
                            MainActivity.mainActivity.openApp(1, object.getString("pagename"));
                        } else {
                            MainActivity.adid = object.getString("adid");
                            MainActivity.mainActivity.downloadAPK(object.getString("downurl"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns n1/n2 as a whole percentage, rounded half-up to two decimals first. Example: bs(1, 3)
     * gives 0.333… → 0.33 → 33. With n2 == 0 the float is
     * infinite or NaN and new BigDecimal throws NumberFormatException.
     */
    public int bs(int n1, int n2) {
        //设置保留2位小数
        BigDecimal b = new BigDecimal((float) n1 / n2);

        // Multiplying by 100 after doubleValue can land just off a whole number, so Math.round
        // brings the result back to the intended integer.
        double f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;  //四舍五入
        return (int) Math.round(f2);//返回int类型
    }

}
