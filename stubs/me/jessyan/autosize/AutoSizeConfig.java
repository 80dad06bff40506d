package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for AutoSize's AutoSizeConfig: init(Application) adapts every activity when it is
 * created or started; stop(Activity) puts the system density back and pauses all adapting until
 * restart().
 */
public final class AutoSizeConfig {

    /** Design width in dp for screens that give no size of their own. */
    static final float DESIGN_WIDTH_IN_DP = 360;

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    boolean stopped;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AutoSize.autoConvertDensity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Activities can share display metrics, so the one coming to front adapts again.
                AutoSize.autoConvertDensity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void stop(Activity activity) {
        AutoSizeCompat.cancelAdapt(activity.getResources());
        stopped = true;
    }

    public void restart() {
        stopped = false;
    }
}
