/*
 * Process-wide store for server configuration: ad slot ids, answer probability tables, feature
 * settings, game data, cash amounts and CPA ads. getInstance lazily creates one shared object, and
 * every accessor works on its fields. The ad, feature and rate setters keep only their first
 * non-null value, while the game, subject, cash, download-cash and CPA setters replace the stored
 * value on each call. The ad id getters read adJson and fall back to Constant defaults, so they
 * return an id even before any configuration arrives.
 */
package com.valdemex.doutoutiao.tools;

import com.valdemex.doutoutiao.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例模式
 */
public class GameRecord {

    /**
     * Public and non-final, so code elsewhere can read or reset the shared object directly;
     * getInstance creates a new one only while this is null.
     */
    public static GameRecord instance = null;

    private JSONObject adJson; // 后台控件显示

    private List<List<String>> mainPro = new ArrayList<>(); // 主答概率
    private List<List<String>> answerPro = new ArrayList<>(); // 反答概率
    private JSONArray rateJson; // 概率数组

    private JSONObject funJson;   // 功能配置

    private JSONObject gameData;    // 游戏数据
    private JSONObject subjectJson; // 广告配置

    private JSONObject cashJson;    // 提现金额
    private JSONObject cashDownJson;    // 下载提现金额
    private boolean isCount;   // 是不是计算时间
    private JSONObject cpaJson;     //  CPA广告

    /**
     * 获取实例
     *
     * @return
     */
    public static GameRecord getInstance() {
        if (instance == null) {
            instance = new GameRecord();
        }
        return instance;
    }


    public void setAdJson(JSONObject adJson) {
        // First non-null value wins: once adJson is set, later calls, including ones passing null,
        // are ignored, so the ad ids stay fixed for the life of this object.
        if (this.adJson != null) {
            return;
        }
        this.adJson = adJson;
    }

    public JSONObject getAdJson() {
        return adJson;
    }

    /**
     * Returns the live list, so a caller's change to it is seen by every other user of this
     * object.
     */
    public List<List<String>> getMainPro() {
        return mainPro;
    }

    public List<List<String>> getAnswerPro() {
        return answerPro;
    }


    /**
     * Builds both probability lists from the first array given; later calls are ignored. adtype 0
     * goes to mainPro and any other adtype to answerPro. Each ratearray is split on commas, e.g.
     * "10,20,70" → ["10","20","70"].
     * Arrays.asList yields fixed-size lists, so callers cannot add or remove entries.
     */
    public void setRateJson(JSONArray configEntity) {
        if (rateJson != null) {
            return;
        }

        // Both lists are cleared first so they hold this array's entries only.
        mainPro.clear();
        answerPro.clear();

        try {
            // A null configEntity throws NullPointerException here, after both lists are cleared;
            // this is not caught, and rateJson stays null, so a later call can still fill the
            // lists.
            for (int i = 0; i < configEntity.length(); i++) {
                String rate = configEntity.getJSONObject(i).getString("ratearray");
                // getInt also accepts a numeric string such as "0"; a missing or non-numeric
                // adtype throws and ends the loop.
                if (configEntity.getJSONObject(i).getInt("adtype") == 0) {
                    //主答
                    List<String> strings = Arrays.asList(rate.split(","));
                    mainPro.add(strings);

                } else {
                    //反答
                    List<String> strings = Arrays.asList(rate.split(","));
                    answerPro.add(strings);
                }
            }
        } catch (JSONException e) {
            // After a JSONException the lists keep only the entries before the bad element, yet
            // rateJson is still stored below, so later calls cannot refill them.
            e.printStackTrace();
        }

        rateJson = configEntity;

    }

    public JSONArray getRateJson() {
        return rateJson;
    }

    public void setFunJson(JSONObject funJson) {
        // Same rule as setAdJson: a null argument leaves funJson null, so the first non-null value
        // is the one kept.
        if (this.funJson == null) {
            this.funJson = funJson;
        }
    }

    public JSONObject getFunJson() {
        return funJson;
    }

    /**
     * Each call replaces the stored object, including with null.
     */
    public void setGameData(JSONObject gameData) {
        if (this.gameData != null) {
            this.gameData = null;
        }
        this.gameData = gameData;
    }

    public JSONObject getGameData() {
        return gameData;
    }

    public void setSubjectJson(JSONObject jsonObject) {
        if (this.subjectJson != null) {
            this.subjectJson = null;
        }
        this.subjectJson = jsonObject;
    }

    public JSONObject getSubjectJson() {
        return subjectJson;
    }

    public void setCashJson(JSONObject jsonObject) {
        if (this.cashJson != null) {
            this.cashJson = null;
        }
        this.cashJson = jsonObject;
    }

    public JSONObject getCashJson() {
        return cashJson;
    }

    public void setCashDownJson(JSONObject jsonObject) {
        if (this.cashDownJson != null) {
            this.cashDownJson = null;
        }
        this.cashDownJson = jsonObject;
    }

    public JSONObject getCashDownJson() {
        return cashDownJson;
    }

    /**
     * Plain flag that starts as false; nothing in this class reads it.
     */
    public void setIsCount(boolean isCount) {
        this.isCount = isCount;
    }

    public boolean getIsCount() {
        return this.isCount;
    }

    public void setCpaJson(JSONObject jsonObject) {
        if (this.cpaJson != null) {
            this.cpaJson = null;
        }
        this.cpaJson = jsonObject;
    }

    public JSONObject getCpaJson() {
        return cpaJson;
    }


    /**
     * 获取广点通激励视频广告
     *
     * @return
     */
    public String getGDTVedio() {
        // Falls back to the compiled-in default when adJson is unset, the key is absent or its
        // value is JSON null; getString also turns a number such as 12345 into "12345".
        String gdtvediopostid = Constant.GDTVIODPOSTID;
        try {
            if (adJson != null) {
                if (!adJson.isNull("gdtvediopostid")) {
                    gdtvediopostid = adJson.getString("gdtvediopostid");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gdtvediopostid;
    }


    /**
     * 获取穿山甲激励视频广告
     *
     * @return
     */
    public String getCSJVedio() {
        // Same lookup and fallback rule as getGDTVedio, keyed on csjvediopostid.
        String csjvediopostid = Constant.CSJVIODPOSTID;
        try {
            if (adJson != null) {
                if (!adJson.isNull("csjvediopostid")) {
                    csjvediopostid = adJson.getString("csjvediopostid");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return csjvediopostid;
    }

    /**
     * 获取穿山甲消息广告位
     *
     * @return
     */
    public String getCSJGameMsg() {
        // Reads csjmsgpostid and defaults to Constant.CSJGAMEVIODPOSTID, by the same rule as the
        // other slot getters.
        String getCSJGameMsg = Constant.CSJGAMEVIODPOSTID;
        try {
            if (adJson != null) {
                if (!adJson.isNull("csjmsgpostid")) {
                    getCSJGameMsg = adJson.getString("csjmsgpostid");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getCSJGameMsg;
    }

    /**
     * 获取广点通插屏广告
     *
     * @return
     */
    public String getGDTChaPing() {
        String gdtchaping = Constant.GDTCHAPING;
        try {
            if (adJson != null) {
                if (!adJson.isNull("gdtchaping")) {
                    gdtchaping = adJson.getString("gdtchaping");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gdtchaping;
    }

    /**
     * 获取穿山甲消息中部广告
     *
     * @return
     */
    public String getCSJMeMsg() {
        // Key csjmsgmepostid falls back to Constant.CSJCHAPIN.
        String getCSJMeMsg = Constant.CSJCHAPIN;
        try {
            if (adJson != null) {
                if (!adJson.isNull("csjmsgmepostid")) {
                    getCSJMeMsg = adJson.getString("csjmsgmepostid");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getCSJMeMsg;
    }


    /**
     * 获取广点通banner广告
     *
     * @return
     */
    public String getGDTBanker() {
        String getGDTBanker = Constant.BANKER;
        try {
            if (adJson != null) {
                if (!adJson.isNull("gdtbanker")) {
                    getGDTBanker = adJson.getString("gdtbanker");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getGDTBanker;
    }


    /**
     * 获取穿山甲插屏广告
     *
     * @return
     */
    public String getCSJChaPing() {
        String getCSJChaPing = Constant.HALFSCREEN;
        try {
            if (adJson != null) {
                if (!adJson.isNull("csjchaping")) {
                    getCSJChaPing = adJson.getString("csjchaping");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getCSJChaPing;
    }


    /**
     * 获取快手激励视频广告
     *
     * @return
     */
    public long getKuaiShouVedio() {
        // getLong accepts a number or a numeric string and truncates a fraction, so 12.9 gives 12;
        // a non-numeric value throws JSONException, which is printed, and the Constant default is
        // returned.
        long kuaishouvedioid = Constant.KUAISHOUVEDIO;
        try {
            if (adJson != null) {
                if (!adJson.isNull("kuaishouvedioid")) {
                    kuaishouvedioid = adJson.getLong("kuaishouvedioid");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kuaishouvedioid;
    }


    /**
     * 获取快手插屏广告
     *
     * @return
     */
    public long getKuaiShouChaPing() {
        // Same numeric rules as getKuaiShouVedio, keyed on kuaishouchaping.
        long kuaishouchaping = Constant.KUAISHOUCHAPING;
        try {
            if (adJson != null) {
                if (!adJson.isNull("kuaishouchaping")) {
                    kuaishouchaping = adJson.getLong("kuaishouchaping");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return kuaishouchaping;
    }

}
