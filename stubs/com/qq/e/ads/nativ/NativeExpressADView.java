package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's NativeExpressADView: a plain placeholder view holding a picture
 * ad (no video); render() reports it rendered and exposed on the main thread.
 */
public class NativeExpressADView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Extra facts about the ad, such as "clickUrl". */
    public Map<String, Object> ext = new HashMap<>();

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData;

    NativeExpressADView(Context context, ADSize adSize, final String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        TextView label = new TextView(context);
        label.setText("Ad " + posId);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        int height = adSize.getHeight() > 0 ? adSize.getHeight() : 60;
        label.setMinHeight((int) (height * density));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ext.put("clickUrl", "");
        boundData = new AdData() {
            @Override
            public String getTitle() {
                return "Ad " + posId;
            }

            @Override
            public String getDesc() {
                return "";
            }

            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public <T> T getProperty(Class<T> type) {
                return null;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }

            @Override
            public int getVideoDuration() {
                return 0;
            }
        };
    }

    public AdData getBoundData() {
        return boundData;
    }

    /**
     * Reports success and exposure together at once; the GDT SDK renders the template and can call
     * onRenderFail.
     */
    public void render() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public void preloadVideo() {
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener downloadConfirmListener) {
    }

    /**
     * Empty body here; the GDT SDK frees the ad's resources on destroy.
     */
    public void destroy() {
    }
}
