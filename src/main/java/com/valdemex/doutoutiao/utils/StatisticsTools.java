/*
 * Posts one form per event to the adEvent path under MainActivity.HTTPPATH and ignores the reply,
 * so a lost report is never retried.
 */
package com.valdemex.doutoutiao.utils;

import com.valdemex.doutoutiao.MainActivity;
import com.valdemex.doutoutiao.tools.CallBack;

import okhttp3.FormBody;

/**
 * Reports ad events to the backend: 0 a reward video was asked for, 2 an offered app finished
 * downloading, 3 an ad was clicked or its app downloaded.
 */
public class StatisticsTools {

    private static StatisticsTools instance = null;

    public static synchronized StatisticsTools getInstance() {
        if (instance == null) {
            instance = new StatisticsTools();
        }
        return instance;
    }

    public void sendStatistics(String channelId, int code) {
        // A null channelId is sent as an empty field. imei is read from MainActivity.mainActivity,
        // which must be set before any call.
        FormBody formBody = new FormBody.Builder()
                .add("channelId", channelId == null ? "" : channelId)
                .add("code", String.valueOf(code))
                .add("imei", MainActivity.mainActivity.saveIMEI)
                .build();
        OKHttpInterface.getInstance().sendPost(MainActivity.HTTPPATH + "?s=/Statistics/adEvent", formBody, new CallBack() {
            @Override
            public void accept(String response) {
            }
        });
    }
}
