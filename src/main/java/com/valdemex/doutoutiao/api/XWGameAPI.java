/*
 * Client for a second ad-offer service: it lists offers, fetches one offer's details, reports a
 * download click and claims a reward, each through a signed GET whose reply goes to a CallBack.
 * Every request method first stores userId and adid, because getKeyCode reads the stored userId.
 * detailsData is shared state: taskDetails and taskList replace it with their replies, and
 * onDownload takes the apkurlid from it. So the same ad's details should be fetched before its
 * download is reported. A single instance is kept through getInstance.
 */
package com.valdemex.doutoutiao.api;

import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.commom.MD5Util;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XWGameAPI {

    public  MainActivity mainActivity;

    //定义参数
    private int userId;
    private String adid;
    private String appkey = "YOUR_APP_KEY";
    private String pid = "YOUR_PID";
    /**
     * Last reply stored by taskDetails or taskList. It is null until a reply arrives, and again
     * after an empty details reply.
     */
    public JSONObject detailsData;

    /**
     * Set true when a download report returns a non-zero status, and false when a details reply
     * shows uStatus below 2.
     */
    private boolean isRefresh;

    //单例模式
    public static XWGameAPI xwGameAPI;

    /**
     * Creates one shared instance on first use. Each call hands it the MainActivity passed, so a
     * recreated activity replaces the old one.
     */
    public static XWGameAPI getInstance(MainActivity mainActivity) {
        if (xwGameAPI == null){
            xwGameAPI = new XWGameAPI(mainActivity);
        }
        xwGameAPI.mainActivity = mainActivity;
        return xwGameAPI;
    }

    public XWGameAPI(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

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

        // devid is read through the activity given to the last getInstance call.
        String devid = mainActivity.getDeviceId(mainActivity);
        // Must come after the userId assignment above, since the keycode is built from the field,
        // not the parameter.
        String keycode = getKeyCode();

        //详情地址
        String url = "https://sdkapi.xiangwanyx.com/IFS/SDK/SDK_Api_AdInfo.ashx?" + "pid=" + pid + "&userid=" + userId + "&deviceid=" + devid + "&ptype=2&adid=" + adid + "&keycode=" + keycode;
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String data) {
                try {
                    // An empty reply drops a detailsData stored by an earlier call, so nothing is
                    // passed to the callback rather than another ad's details.
                    if(!data.equals("") ){
                        if (detailsData != null) {
                            detailsData = null;
                        }
                        // detailsData is replaced before the lookups below. If one of them throws,
                        // the new reply stays stored even though the callback is skipped.
                        detailsData = new JSONObject(data);
                        JSONObject data1 =  detailsData.getJSONObject("data");
                        JSONArray butInfoArray = data1.getJSONArray("ButInfo");
                        // Only the first ButInfo and ADInfo entries are examined; an empty array
                        // throws and is caught below.
                        JSONObject buttonInfo = butInfoArray.getJSONObject(0);
                        // 缺少 isbind 字段时抛出异常
                        buttonInfo.getInt("isbind");

                        JSONArray AdInfoArray = data1.getJSONArray("ADInfo");
                        JSONObject AdInfo = AdInfoArray.getJSONObject(0);
                        int uStatus = AdInfo.getInt("uStatus");

                        // uStatus 0 or 1 clears isRefresh; 2 and above leaves it as it was.
                        if(uStatus  < 2){
                            isRefresh = false;
                        }
                    } else {
                        detailsData = null;
                    }
                    if (detailsData != null) {
                        callBack.accept(detailsData.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns whichever reply was stored last, details or list, so callers should not assume the
     * details shape.
     */
    public JSONObject getDetailsData() {
        return detailsData;
    }

    /**
     *
     * @param adid         资源id
     * @param userId       用户ID
     * @param callBack     接口访问回调
     */
    public void onReceive(String adid, int userId, final CallBack callBack) {
        this.userId = userId;
        this.adid = adid;

        String devid = mainActivity.getDeviceId(mainActivity);
        String keycode = getKeyCode();

        //领奖地址
        String url = "https://sdkapi.xiangwanyx.com/IFS/SDK/SDK_Api_Award.ashx?" + "pid=" + pid + "&userid=" + userId + "&deviceid=" + devid + "&ptype=2&adid=" + adid + "&keycode=" + keycode;

        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String data) {
                try {

                    // The raw reply is passed on unparsed, including an empty one.
                    if (callBack != null) {
                        callBack.accept(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {

                        // Reached only when the callback itself threw, so it is called a second
                        // time with the same reply.
                        callBack.accept(data);
                    }
                }
            }
        });
    }


    /**
     * 列表页 接口
     *
     * @param userId       用户ID
     * @param callBack     接口访问回调
     */
    public void taskList(int userId, final CallBack callBack) {
        this.userId = userId;
        this.adid = adid;

        String devid = mainActivity.getDeviceId(mainActivity);
        String keycode = getKeyCode();
        //列表地址
        String url = "https://sdkapi.xiangwanyx.com/IFS/SDK/SDK_Api_AdList.ashx?" + "pid=" + pid + "&userid=" + userId + "&deviceid=" + devid + "&ptype=2&keycode=" + keycode;

        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String data) {
                try {
                    // The list reply replaces detailsData, so a later onDownload looks for ButInfo
                    // in the list reply unless taskDetails runs again. A reply that is not a JSON
                    // object skips the callback.
                    detailsData = new JSONObject(data);
                    callBack.accept(data);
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

        String devid = mainActivity.getDeviceId(mainActivity);
        String keycode = getKeyCode();
        String apkurlid="";
        try {
            // appurlid comes from the first ButInfo entry of the last stored reply. If there is no
            // stored reply or the key is missing, apkurlid stays empty and the request is still sent.
            if (detailsData != null) {
                apkurlid = detailsData.getJSONObject("data").getJSONArray("ButInfo").getJSONObject(0).getString("appurlid");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url ="https://sdkapi.xiangwanyx.com/IFS/SDK/SDK_Api_AdClick.ashx?"+"action=down&adid="+adid+"&apkurlid="+apkurlid+"&pid=" + pid + "&userid=" + userId + "&deviceid=" + devid + "&ptype=2&keycode="+ keycode;
        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String data) {
                try {
                    // An empty reply is passed through. A status of 0 passes the reply on, while
                    // any other status sets isRefresh and calls nothing, e.g. {"status":1} gives
                    // no callback.
                    if (data.equals("")) {
                        callBack.accept(data);
                    } else {
                        JSONObject datanotInstalls = new JSONObject(data);
                        if(datanotInstalls.getInt("status") == 0){
                            callBack.accept(data);
                        }else{
                            isRefresh = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A non-JSON reply or a missing status field ends here and the raw reply is
                    // passed on. If the callback itself threw, it is called again.
                    callBack.accept(data);
                }
            }
        });
    }

    /**
     * Lowercase MD5 of the stored userId, the device id, pid, "2" and appkey joined with no
     * separators, e.g. userId 7 starts the input with "7". Since it reads the field, the result
     * depends on the request method having stored userId first.
     */
    public String getKeyCode(){
        return MD5Util.md5(userId + mainActivity.getDeviceId(mainActivity) + pid  + "2" + appkey).toLowerCase();
    }

    public int getUserId() {
        return userId;
    }

    public String getAdid() {
        return adid;
    }


}
