/*
 * Modal dialog that shows an amount and closes through one button, reporting the close to an
 * optional listener first. Outside touches do not close it, and setMoney can change the amount
 * while it is shown.
 */
package com.valdemex.doutoutiao.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

public class ShowMoneyDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;
    private Context mContext;
    /**
     * Copied into labMoney once onCreate runs; constructors that do not take it leave the label
     * empty.
     */
    private String content;
    private ImageView imgBtnCash;
    private TextView labMoney;

    public ShowMoneyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ShowMoneyDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public ShowMoneyDialog(Context context, int themeResId,String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Only this constructor passes cancelable and a cancel listener to Dialog; onCreate still
     * turns off cancelling by outside touch.
     */
    protected ShowMoneyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_layout);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        labMoney = findViewById(R.id.labMoney);
        imgBtnCash = findViewById(R.id.imgBtnCash);
        imgBtnCash.setOnClickListener(this);
        labMoney.setText(content);
    }

    /**
     * labMoney exists only after onCreate, so calling this before the dialog is first shown does
     * nothing, and the constructor's content appears instead.
     */
    public void setMoney(String money) {
        if (labMoney != null) {
            labMoney.setText(money);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imgBtnCash) {
            if (listener != null) {
                // confirm is always false, and the listener runs before dismiss is called.
                listener.onClick(this, false);
            }
            dismiss();

        }
    }

}
