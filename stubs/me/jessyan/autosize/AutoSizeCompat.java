package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for AutoSize's AutoSizeCompat: sets a Resources' display density so that the screen is
 * the given number of dp wide (or high). Does nothing while AutoSizeConfig is stopped.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Converts with the global design size, AutoSizeConfig.DESIGN_WIDTH_IN_DP wide. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.DESIGN_WIDTH_IN_DP, true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (AutoSizeConfig.getInstance().stopped) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        setDensity(metrics, density);
    }

    /** Puts the system density back. */
    static void cancelAdapt(Resources resources) {
        setDensity(resources.getDisplayMetrics(), Resources.getSystem().getDisplayMetrics().density);
    }

    private static void setDensity(DisplayMetrics metrics, float density) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        // Keeps the user's font scale.
        metrics.scaledDensity = density * system.scaledDensity / system.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
