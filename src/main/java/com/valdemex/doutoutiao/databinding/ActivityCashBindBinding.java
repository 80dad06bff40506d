/*
 * Gives typed access to the views of the activity_cash_bind layout, including two EditText inputs
 * and the labels beside them. Each public final field holds one view and is set once in the
 * constructor. The static inflate methods create the layout with its binding, and bind attaches
 * one to an existing view. The overloads without a component pass the DataBindingUtil default
 * component on to the deprecated variants, which do the work.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

public abstract class ActivityCashBindBinding extends ViewDataBinding {
    @NonNull
    public final Button TitleBackBtn;
    @NonNull
    public final TextView alipayAccount;
    @NonNull
    public final TextView alipayName;
    @NonNull
    public final TextView bindText;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final EditText editAccount;
    @NonNull
    public final EditText editName;
    @NonNull
    public final LinearLayout llOneItem;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final LinearLayout mybind;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleName;

    /**
     * The twelve view parameters must arrive in this order, because each is assigned to the field
     * of the same name below. _localFieldCount is the number of observed fields the base class
     * tracks.
     */
    protected ActivityCashBindBinding(Object _bindingComponent, View _root, int _localFieldCount, Button TitleBackBtn,
            TextView alipayAccount, TextView alipayName, TextView bindText, TextView btnClose, EditText editAccount,
            EditText editName, LinearLayout llOneItem, RelativeLayout mainContainer, LinearLayout mybind,
            RelativeLayout titleLayout, TextView titleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBackBtn = TitleBackBtn;
        this.alipayAccount = alipayAccount;
        this.alipayName = alipayName;
        this.bindText = bindText;
        this.btnClose = btnClose;
        this.editAccount = editAccount;
        this.editName = editName;
        this.llOneItem = llOneItem;
        this.mainContainer = mainContainer;
        this.mybind = mybind;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
    }

    @NonNull
    public static ActivityCashBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCashBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCashBindBinding>inflateInternal(inflater, R.layout.activity_cash_bind, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCashBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCashBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ActivityCashBindBinding>inflateInternal(inflater, R.layout.activity_cash_bind, null, false, component);
    }

    public static ActivityCashBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCashBindBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup uses the layout id to produce the matching binding, which is then cast
        // to this type.
        return (ActivityCashBindBinding)bind(component, view, R.layout.activity_cash_bind);
    }
}
