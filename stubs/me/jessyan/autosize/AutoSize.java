package me.jessyan.autosize;

import android.app.Activity;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Stand-in for AutoSize's AutoSize: adapts an activity's display density to its design size.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
    }

    /** CustomAdapt screens use their own size, CancelAdapt screens get the system density. */
    static void autoConvertDensity(Activity activity) {
        if (activity instanceof CancelAdapt) {
            AutoSizeCompat.cancelAdapt(activity.getResources());
        } else if (activity instanceof CustomAdapt) {
            CustomAdapt adapt = (CustomAdapt) activity;
            AutoSizeCompat.autoConvertDensity(activity.getResources(), adapt.getSizeInDp(), adapt.isBaseOnWidth());
        } else {
            autoConvertDensityOfGlobal(activity);
        }
    }
}
