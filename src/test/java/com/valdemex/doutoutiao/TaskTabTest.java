package com.valdemex.doutoutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    private TestApp app;
    private RecyclerView list;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Opens the task tab and waits for the stand-in's three offers.
     */
    private void showTasks() throws Exception {
        app = TestApp.start(true);
        app.main.findViewById(R.id.tabMoney).performClick();
        list = app.main.findViewById(R.id.recyclerView);
        app.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // Drops what the ad rule opened on the way (an interstitial, as earlier tests leave it).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void installedOfferOpensItsApp() throws Exception {
        String pkg = "com.example.dailynews";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        showTasks();

        TextView button = row(0).findViewById(R.id.labBtn);
        assertEquals("打开", button.getText().toString());
        button.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(pkg, started.getComponent().getPackageName());
    }

    @Test
    public void otherOfferDownloadsItsApkAndInstallsIt() throws Exception {
        showTasks();
        TextView button = row(1).findViewById(R.id.labBtn);
        assertEquals("安装", button.getText().toString());
        button.performClick();

        Intent[] install = new Intent[1];
        app.waitUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("com.example.steps.apk"));
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "datiwan/com.example.steps.apk");
        assertTrue(apk.length() > 0);
    }
}
