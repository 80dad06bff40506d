package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for ShapeLoadingDialog (com.mingle.widget): a plain dialog showing a spinning
 * ProgressBar above a text.
 */
public class ShapeLoadingDialog extends Dialog {

    private ShapeLoadingDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(builder.context));
        TextView text = new TextView(builder.context);
        text.setText(builder.loadText);
        layout.addView(text);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }

    public static class Builder {

        private final Context context;
        private CharSequence loadText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(CharSequence text) {
            loadText = text;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(this);
        }
    }
}
