/*
 * Width in dp is pixels divided by density: 1080 px at density 3.0 gives 360 dp.
 */
package com.valdemex.doutoutiao.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
