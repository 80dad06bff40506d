/*
 * Talks to a remote ad-task service that needs a per-user utoken. getUToken registers the user and
 * caches the token in a field, and the other requests put that field into their URLs. taskDetails
 * and getDList fetch a token first when none is cached, and only then send their request.
 * getDetails, onReceiveDetails, onReceive and onRefresh use whatever utoken currently holds. One
 * shared instance from getInstance carries the token, the last adid and userId, and detailsData
 * between calls.
 */
package com.valdemex.doutoutiao.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.donkingliang.imageselector.utils.MD5Utils;
import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.ShotApplication;
import com.valdemex.doutoutiao.commom.MD5Util;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import java.net.URLDecoder;

import org.json.JSONObject;

public class JXYGameAPI {

    public static JXYGameAPI xwGameAPI;
    public MainActivity mainActivity;
    public JSONObject detailsData;
    String mid = "YOUR_MID";
    String token = "YOUR_TOKEN";
    private int userId;
    private String adid;
    /**
     * Stays unset until a getUToken reply is parsed. Every request method on the singleton shares
     * it for as long as the instance lives.
     */
    private String utoken;

    public static JXYGameAPI getInstance(MainActivity mainActivity) {
        if (xwGameAPI == null) {
            xwGameAPI = new JXYGameAPI(mainActivity);
        }
        xwGameAPI.mainActivity = mainActivity;
        return xwGameAPI;
    }

    public JXYGameAPI(MainActivity mainActivity) {

        this.mainActivity = mainActivity;

    }

    /**
     * Branches on the cached token. When there is none, getDetails runs inside getUToken's
     * callback, so it starts only after the token field has been assigned.
     */
    public void taskDetails(String adid, int userId, CallBack callBack) {
        this.adid = adid;
        this.userId = userId;

        if (utoken == null || utoken.equals("")) {
            getUToken(adid, userId, new CallBack() {
                @Override
                public void accept(String s) {
                    // If the token reply has no data.utoken, getUToken's callback is never
                    // invoked, so this one never runs either.
                    getDetails(adid, userId, callBack);
                }
            });
        } else {
            getDetails(adid, userId, callBack);

        }

    }

    public void getDetails(String adid, int userId, CallBack callBack) {
        this.adid = adid;
        this.userId = userId;
        String url = "http://api.juxiangwan.com/?act=ad_info&ad_id=" + adid + "&utoken=" + utoken + "&mid=" + mid + "&from=h5android&version=2.0";
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {
                    // The parsed JSON is saved to detailsData before callBack runs, so the caller
                    // can already read it through getDetailsData inside the callback.
                    detailsData = new JSONObject(s);
                    callBack.accept(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public JSONObject getDetailsData() {
        return detailsData;
    }

    /**
     * Builds the registration URL on a new Thread, then hands it to OKHttpInterface. The sign is
     * MD5Util.md5 of mid, the user id as text and token, joined in that order; for example, user
     * 57 signs mid + "57" + token.
     */
    public void getUToken(String adid, int userId, CallBack callBack) {
        this.userId = userId;

        new Thread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {


                try {

                    String imei = "";

                    String resource_id = userId + "";
                    String sign = MD5Util.md5(mid + resource_id + token);
                    String url = "";
                    // On Android P (API 28) and older, the device code comes from
                    // mainActivity.getIMEI(). On newer releases the IMEI is not read, and the oaid
                    // stored under "oaid" in the "Constant" preferences is added to the URL
                    // instead.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        imei = mainActivity.getIMEI();
                        url = "http://api.juxiangwan.com/?act=fast_reg_utoken&act_type=1&mid=" + mid + "&resource_id=" + resource_id + "&sign=" + sign + "&device_code=" + imei + "&from=h5android&version=2.0";
                    } else {
                        SharedPreferences sharedPreferences = ShotApplication.getInstance().getSharedPreferences("Constant", Context.MODE_PRIVATE);
                        String oaid = sharedPreferences.getString("oaid", "");
                        url = "http://api.juxiangwan.com/?act=fast_reg_utoken&act_type=1&mid=" + mid + "&resource_id=" + resource_id + "&sign=" + sign + "&oaid=" + oaid + "&device_code=" + imei + "&from=h5android&version=2.0";

                    }

                    OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                        @Override
                        public void accept(String result) {
                            try {

                                JSONObject json = new JSONObject(result);
                                JSONObject data = json.getJSONObject("data");
                                // utoken is assigned before callBack.accept, which is what lets
                                // the waiting request build its URL with the new token.
                                utoken = data.getString("utoken");
                                callBack.accept(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }).start();


    }

    public void onReceiveDetails(String adid, int userId, CallBack callBack) {
        this.adid = adid;
        this.userId = userId;
        String url = "http://api.juxiangwan.com/?act=ad_prize&ad_id=" + adid + "&utoken=" + utoken + "&mid=" + mid + "&from=h5android&version=2.0";
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {
                    callBack.accept(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Accepts a null callBack, unlike getDetails and onReceiveDetails.
     */
    public void onReceive(String adid, int userId, CallBack callBack) {
        this.adid = adid;
        this.userId = userId;
        String url = "http://api.juxiangwan.com/?act=one_key_prize&ad_id=" + adid + "&utoken=" + utoken + "&mid=" + mid + "&from=h5android&version=2.0";
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {
                    if (callBack != null) {
                        callBack.accept(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Both branches send the same request; the first one only waits for a token first. The sign is
     * the lowercased MD5Utils.md5 of mid + utoken. The raw reply is URL-decoded once for
     * detailsData and once more, from the same raw text, for the callBack.
     */
    public void getDList(int userId, CallBack callBack) {

        if (utoken == null || utoken.equals("")) {
            // Passes an empty adid, since getUToken's URL never includes the adid.
            getUToken("", userId, new CallBack() {
                @Override
                public void accept(String s) {
                    String sign = MD5Utils.md5(mid + utoken).toLowerCase();
                    String url = "http://api.juxiangwan.com/index/index/index?mid=" + mid + "&from=h5android&version=2.0&sign=" + sign;
                    OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                        @Override
                        public void accept(String s) {

                            try {
                                detailsData = new JSONObject(URLDecoder.decode(s));


                                callBack.accept(URLDecoder.decode(s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            String sign = MD5Utils.md5(mid + utoken).toLowerCase();
            String url = "http://api.juxiangwan.com/index/index/index?mid=" + mid + "&from=h5android&version=2.0&sign=" + sign;
            OKHttpInterface.getInstance().httpGet(url, new CallBack() {
                @Override
                public void accept(String s) {

                    try {
                        detailsData = new JSONObject(URLDecoder.decode(s));

                        callBack.accept(URLDecoder.decode(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Sends the refresh act for this ad with the cached utoken and returns the raw reply without
     * parsing it.
     */
    public void onRefresh(String adid, int userId, CallBack callBack) {
        this.adid = adid;
        this.userId = userId;
        String url = "http://api.juxiangwan.com/?act=refresh&ad_id=" + adid + "&utoken=" + utoken + "&mid=" + mid + "&from=h5android&version=2.0";
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {
                    if (callBack != null) {
                        callBack.accept(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    public int getUserId() {
        return userId;
    }

    public String getAdid() {
        return adid;
    }


}
