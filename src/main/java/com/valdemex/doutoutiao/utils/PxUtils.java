/*
 * Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which
 * gives 28 px.
 */
package com.valdemex.doutoutiao.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class PxUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
