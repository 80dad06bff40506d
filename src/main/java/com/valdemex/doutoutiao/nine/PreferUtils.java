/*
 * Reads and writes string values in the private SharedPreferences file "DemoData" through a lazily
 * created singleton. Each call looks up the preferences from the Context it is given, so the
 * instance holds no state between calls.
 */
package com.valdemex.doutoutiao.nine;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferUtils {
    private static PreferUtils instance = null;
    private static final String PreferNmae = "DemoData";
    private PreferUtils(){

    }
    public static PreferUtils getInstance() {
        // The first call creates the instance, and every later call returns the same one.
        if (instance == null) {
            instance = new PreferUtils();
        }
        return instance;
    }
    /**
     * 根据key得到String类型的value
     *
     * @param key
     * @return
     */
    public String getStrByKey(Context context,String key,String defalult) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferNmae, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,defalult);
    }

    /**
     * 根据key值存储String类型的value
     *
     * @param key
     * @param strValue
     * @return
     */
    public boolean setStrByKey(Context context, String key, String strValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferNmae, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, strValue);
        // commit writes to disk synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
