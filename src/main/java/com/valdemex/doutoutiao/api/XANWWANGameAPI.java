/*
 * Builds signed GET requests for an ad-offer web service and hands the replies to a CallBack.
 * taskDetails fetches one ad's details and onDownload reports a download click. Both read the
 * device id through the current activity, the OS SDK level and a stored OAID, then sign the query
 * with a lowercase MD5 keycode. The last userId and adid passed are kept for the getters. One
 * shared instance is reached through getInstance.
 */
package com.valdemex.doutoutiao.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.donkingliang.imageselector.utils.MD5Utils;
import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.ShotApplication;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.utils.OKHttpInterface;
import com.valdemex.doutoutiao.xw.AppUtils;
import com.valdemex.doutoutiao.xw.Utils;

import org.json.JSONObject;

public class XANWWANGameAPI {

    /**
     * getInstance replaces this on every call, and each request reads the device id through it.
     */
    public  MainActivity mainActivity;

    //定义参数
    private int userId;
    private String deviceID;
    private String adid;
    /**
     * Both are reassigned to fixed values at the start of each request, so a value set from
     * outside lasts only until the next call.
     */
    public String AppId = "";
    public String Appsecret = "";
    /**
     * Holds the last parsed details reply; only the taskDetails callback reads or writes it.
     */
    private JSONObject jsonObject;


    //单例模式
    public static XANWWANGameAPI xwGameAPI;



    public XANWWANGameAPI(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    /**
     * Creates one shared instance on first use. Each call hands it the MainActivity passed, so a
     * recreated activity replaces the old one.
     */
    public static XANWWANGameAPI getInstance(MainActivity mainActivity) {
        if (xwGameAPI == null){
            xwGameAPI = new XANWWANGameAPI(mainActivity);
        }
        xwGameAPI.mainActivity = mainActivity;
        return xwGameAPI;
    }

    /**
     * 资源详情
     *
     * @param adid         资源id
     * @param userId       用户ID
     * @param callBack     接口访问回调
     */

    public void taskDetails(String adid, int userId, final CallBack callBack) {
        this.userId = userId;
        this.adid = adid;
        AppId = "YOUR_APP_ID";
        Appsecret = "YOUR_APP_SECRET";


        // The id is read again here on every request, so a new activity handed in by getInstance
        // is used right away.
        deviceID = AppUtils.getDeviceId(mainActivity);
        int androidosv = android.os.Build.VERSION.SDK_INT;
        // appSign is the decimal user id, e.g. userId 42 gives "42", and the same string goes into
        // both the keycode input and the query.
        String appSign = userId + "";
        String oaid = getMsaOAID(mainActivity);
        deviceID = Utils.getNotNull(deviceID);

        // The keycode input is the fields joined with no separators in this fixed order, e.g. SDK
        // level 28 appears as "28". Changing any field or its order changes the hash.
        String keyCode = MD5Utils.md5("2" + deviceID + oaid + androidosv + AppId + appSign + adid + Appsecret).toLowerCase();

        String url = "https://h5.17xianwan.com/try/API/try_api_adInfo?" + "ptype=2&adid=" + adid + "&deviceid=" + deviceID + "&appid=" + AppId + "&msaoaid=" + oaid + "&androidosv=" + androidosv + "&appsign=" + appSign + "&keycode=" + keyCode+"&xwversion=2";

        //详情地址
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String data) {
                try {
                    if (callBack != null) {
                        // An empty reply drops an earlier parsed response, so the callback is not
                        // invoked rather than given another ad's details.
                        if (!data.equals("")) {
                            if (jsonObject != null) {
                                jsonObject = null;
                            }
                            // A reply that is not valid JSON throws here; the catch below prints
                            // it and the callback is not called.
                            jsonObject = new JSONObject(data);
                        } else {
                            jsonObject = null;
                        }
                        if(jsonObject != null){
                            callBack.accept(jsonObject.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 下载点击
     *
     * @param adid         资源id
     * @param userId       用户ID
     * @param callBack     接口访问回调
     */
    public void onDownload(String adid, int userId, final CallBack callBack) {
        this.userId = userId;
        this.adid = adid;
        AppId = "YOUR_APP_ID";
        Appsecret = "YOUR_APP_SECRET";


        deviceID = AppUtils.getDeviceId(mainActivity);
        int androidosv = android.os.Build.VERSION.SDK_INT;
        String appSign = userId + "";
        String oaid = getMsaOAID(mainActivity);
        deviceID = Utils.getNotNull(deviceID);



        String keyCode = MD5Utils.md5("2" + deviceID + oaid + androidosv + AppId + appSign + adid + Appsecret).toLowerCase();



        String url = "https://h5.17xianwan.com/try/API/try_api_adClick?" + "ptype=2&adid=" + adid + "&deviceid=" + deviceID + "&appid=" + AppId + "&msaoaid=" + oaid + "&androidosv=" + androidosv + "&appsign=" + appSign + "&keycode=" + keyCode+"&action=UserClick"+"&ctype=1&xwversion=2";

        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String data) {
                try {

                    // If the callback itself throws, the catch calls it again with an empty
                    // string, so a caller may be invoked twice and should treat "" as the failure
                    // case.
                    callBack.accept(data);

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.accept("");
                }
            }
        });
    }

    /**
     * Returns the OAID saved under "oaid" in the "Constant" preferences, or "" when none has been
     * saved. The lookup goes through the application instance, so the context argument does not
     * change the result.
     */
    public String getMsaOAID(Context context){
        SharedPreferences sp = ShotApplication.getInstance().getSharedPreferences("Constant", Context.MODE_PRIVATE);
        return sp.getString("oaid", "");
    }

    /**
     * Both getters return the values from the most recent request call; userId is 0 and adid null
     * before the first one.
     */
    public int getUserId() {
        return userId;
    }

    public String getAdid() {
        return adid;
    }




}
