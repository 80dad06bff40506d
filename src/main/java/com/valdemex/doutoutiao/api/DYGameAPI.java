/*
 * Fetches task details and reward state for one ad from a remote service, signing each request.
 * getInstance hands out one shared instance and updates its mainActivity on every call. Both
 * request methods store the last adid and userId, which callers can read back through getAdid and
 * getUserId. Replies go to the caller's CallBack, and taskDetails also keeps the parsed reply in
 * detailsData.
 */
package com.valdemex.doutoutiao.api;

import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.dy.DeviceIdUtils;
import com.valdemex.doutoutiao.dy.SignUtil;
import com.valdemex.doutoutiao.tools.CallBack;
import com.valdemex.doutoutiao.utils.OKHttpInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DYGameAPI {

    public static DYGameAPI dyGameAPI;
    public MainActivity mainActivity;
    public JSONObject detailsData;
    private int userId;
    private String APPID = "YOUR_MEDIA_ID";
    private String AppSecret = "YOUR_APP_SECRET";

    private String adid;

    /**
     * Created on the first call. Later calls reuse it and only swap in the given activity, so
     * device ids always come from the most recent caller's context.
     */
    public static DYGameAPI getInstance(MainActivity mainActivity) {
        if (dyGameAPI == null) {
            dyGameAPI = new DYGameAPI(mainActivity);
        }
        dyGameAPI.mainActivity = mainActivity;
        return dyGameAPI;
    }

    public DYGameAPI(MainActivity mainActivity) {

        this.mainActivity = mainActivity;

    }

    public void taskDetails(String adid, int userId, CallBack callBack) {
        this.userId = userId;
        this.adid = adid;


        Map<String, String> params = new HashMap<>();
        params.put("media_id", APPID);
        params.put("user_id", userId + "");
        params.put("device_type", "2");
        String device_ids = DeviceIdUtils.getDeviceIds(mainActivity.getApplicationContext());
        params.put("device_ids", device_ids);

        // The sign covers exactly media_id, user_id, device_type and device_ids. The URL must send
        // the same values, which is why device_type is "2" in both the map and the query string.
        String sign = SignUtil.getSignWithParams(params, AppSecret);
        String url = "https://api.ads66.com/api/advert/" + adid + "?user_id=" + userId + "&media_id=" + APPID + "&device_type=2&device_ids=" + device_ids + "&sign=" + sign;

        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {
                    // If the reply is not valid JSON, the constructor throws, callBack is never
                    // called, and detailsData keeps its previous value.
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


    public void onReceive(String adid, int userId, CallBack callBack) {
        this.userId = userId;
        this.adid = adid;


        Map<String, String> params = new HashMap<>();
        params.put("media_id", APPID);
        params.put("user_id", userId + "");
        params.put("device_type", "2");
        String device_ids = DeviceIdUtils.getDeviceIds(mainActivity.getApplicationContext());
        params.put("device_ids", device_ids);

        String sign = SignUtil.getSignWithParams(params, AppSecret);
        String url = "https://api.ads66.com/api/account/" + adid + "?user_id=" + userId + "&media_id=" + APPID + "&device_type=2&device_ids=" + device_ids + "&sign=" + sign;

        OKHttpInterface.getInstance().httpGet(url, new CallBack() {
            @Override
            public void accept(String s) {
                try {
                    // Unlike taskDetails, a null callBack is allowed here, and the reply is
                    // neither parsed nor stored.
                    if (callBack != null)
                        callBack.accept(s);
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
