/*
 * Converts dp to pixels using the display's density, and sets a view's height in pixels, so a dp
 * height is applied as formatHeight(view, dip2px(context, 48)).
 */
package com.valdemex.doutoutiao.commom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/px conversion and view sizing.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28, where plain truncation would give 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the view's height in px. */
    public static void formatHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that has no params yet gets MATCH_PARENT width together with the requested
            // height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // setLayoutParams is called in both branches so the view lays itself out again; changing
        // params.height alone would not do that.
        view.setLayoutParams(params);
    }
}
