/*
 * Modal dialog that shows a text passed in at construction and closes through one button. onCreate
 * inflates the layout, turns off closing by outside touch and binds the views. A click on the
 * button notifies the optional listener and then dismisses.
 */
package com.valdemex.doutoutiao.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

/**
 * 提现弹窗
 *
 */
public class CashOverDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; only the four-argument constructor sets it, so dialogs built any other way just
     * dismiss on click.
     */
    private OnCloseListener listener;
    private Context mContext;
    /**
     * Copied into labMoney once onCreate runs; changing this field later does not update the
     * label.
     */
    private String content;
    private FrameLayout frameNext;
    private TextView labMoney;

    public CashOverDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CashOverDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CashOverDialog(Context context, int themeResId,String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Only this constructor passes cancelable and a cancel listener to Dialog; onCreate still
     * turns off cancelling by outside touch.
     */
    protected CashOverDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_layout);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        labMoney = findViewById(R.id.labMoney);
        frameNext = findViewById(R.id.frameNext);
        frameNext.setOnClickListener(this);
        labMoney.setText(content);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.frameNext) {
            if (listener != null) {
                // The listener is always told confirm is false, and it runs before dismiss is
                // called.
                listener.onClick(this, false);
            }
            dismiss();

        }
    }

}
