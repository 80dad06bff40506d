/*
 * Builds its layout in code the first time it is shown; after that, setProgress moves the bar and
 * rewrites the label together.
 */
package com.valdemex.doutoutiao.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download progress dialog: a bar and a percentage, 0..100.
 */
public class ProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView labProgress;

    public ProgressDialog(Context context) {
        super(context);
        // Back presses and outside touches do not dismiss it, so code must call dismiss when the
        // work ends.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp of padding, truncated to an int: 44 px at density 2.75.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        labProgress = new TextView(getContext());
        labProgress.setGravity(Gravity.CENTER);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(labProgress);
        setContentView(layout);
        setProgress(0);
    }

    public void setProgress(int progress) {
        // The views exist only after onCreate, which runs on the first show. Calls before that are
        // dropped, and onCreate then starts the display at 0.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // No clamping is done here: 42 shows as "42%", and a value over 100 prints as given.
            labProgress.setText(progress + "%");
        }
    }
}
