/*
 * Fetches a task list and task details from a remote service that needs a token. The token starts
 * empty. getList and taskDetails set their pending flag (isList or isDetails) and call getToken,
 * and getToken's reply resumes the matching request once the token is stored. Replies reach the
 * caller only when errorCode is 0, and taskDetails also keeps the parsed reply in detailsData. One
 * shared instance from getInstance keeps the token and the flags across calls.
 */
package com.valdemex.doutoutiao.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bun.miitmdid.content.ContextKeeper;
import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.ShotApplication;
import com.valdemex.doutoutiao.nine.UrlUtil;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import org.json.JSONObject;

public class TaoJinGameAPI {

    public static TaoJinGameAPI taoJinGameAPI;
    public MainActivity mainActivity;
    public JSONObject detailsData;
    /**
     * Pending flags. Each is set when its request has to wait for a token, and cleared just before
     * that request is retried.
     */
    private boolean isList, isDetails;
    private String adid, token;
    // placeholder media id
    private int userId, MtId = 0;
    private String appKey = "YOUR_APP_KEY";

    public TaoJinGameAPI(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
        token = "";
    }

    public static TaoJinGameAPI getInstance(MainActivity mainActivity) {
        if (taoJinGameAPI == null) {
            taoJinGameAPI = new TaoJinGameAPI(mainActivity);
        }
        taoJinGameAPI.mainActivity = mainActivity;
        return taoJinGameAPI;
    }

    public JSONObject getDetailsData() {
        return detailsData;
    }


    /**
     * The token URL gets its query from UrlUtil.buildUrl, which is given MtId, appKey, the user id
     * as text and the stored oaid. A reply with a non-zero errorCode leaves token empty and
     * resumes nothing, so the pending flag stays set.
     */
    public void getToken(int userId, String adid, CallBack callBack) {
        SharedPreferences sharedPreferences = ShotApplication.getInstance().getSharedPreferences("Constant", Context.MODE_PRIVATE);
        String oaid = sharedPreferences.getString("oaid", "");
        Uri.Builder buiIdemtify = Uri.parse("https://api.91taojin.com.cn/app/json/act/getToken").buildUpon();
        UrlUtil.buildUrl(ContextKeeper.getApplicationContext(), MtId + "", appKey, "" + userId, oaid, buiIdemtify);
        String url = buiIdemtify.build().toString();
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {

                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("errorCode") == 0) {

                        token = obj.getJSONObject("data").getString("Token");
                        // resume the request that asked for this token: getList asks with an
                        // empty adid, taskDetails with its task id
                        if (isList && adid.equals("")) {
                            // The flag is cleared before the retry. Because token is now
                            // non-empty, the retry goes straight to the request branch instead of
                            // asking for a token again.
                            isList = false;
                            getList(userId, callBack);
                        }
                        if (isDetails && !adid.equals("")) {
                            isDetails = false;
                            taskDetails(adid, userId, callBack);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getList(int userId, CallBack callBack) {
        // The callBack given here is passed through getToken, so the resumed getList still
        // delivers to it.
        if (token.equals("")) {
            isList = true;
            getToken(userId, "", callBack);
        } else {

            String url = "https://api.91taojin.com.cn/app/json/act/getList?Token=" + token;
            OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                @Override
                public void accept(String s) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        // A non-zero errorCode drops the reply silently, and the caller's callBack
                        // never runs.
                        if (obj.getInt("errorCode") == 0) {
                            if (callBack != null) {
                                callBack.accept(s);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * adid and userId are stored before branching, so getAdid and getUserId reflect this call even
     * while the token is still being fetched.
     */
    public void taskDetails(String adid, int userId, CallBack callBack) {
        this.adid = adid;
        this.userId = userId;
        if (token.equals("")) {
            isDetails = true;
            getToken(userId, adid, callBack);
        } else {
            String url = "https://api.91taojin.com.cn/app/json/act/getDetail?Token=" + token + "&IDTask=" + adid;
            OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                @Override
                public void accept(String s) {
                    try {
                        detailsData = new JSONObject(s);
                        // detailsData is replaced even when errorCode is non-zero, but callBack
                        // runs only when it is 0.
                        if (detailsData.getInt("errorCode") == 0) {
                            if (callBack != null) {
                                callBack.accept(s);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public int getUserId() {
        return userId;
    }

    public String getAdid() {
        return adid;
    }

}
