/*
 * Gives typed access to the activity_cash_invite views: a Button, four TextViews, two
 * FrameLayouts, two ImageViews, five LinearLayouts and a ScrollView. The protected constructor
 * assigns each final field once from views the subclass found by id. The static factories either
 * inflate R.layout.activity_cash_invite or bind an already inflated tree. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and hand off to the deprecated ones that
 * take it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

/**
 * Abstract binding for layout activity_cash_invite. Each view with an id is exposed as a final field.
 */
public abstract class ActivityCashInviteBinding extends ViewDataBinding {
    @NonNull
    public final Button TitleBackBtn;
    /**
     * Named from the id btn_close in camel case; the subclass reads it from that id's slot.
     */
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final FrameLayout frameBtnCash;
    @NonNull
    public final FrameLayout frameCashRecord;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final ImageView imgbinding;
    @NonNull
    public final TextView labMoney;
    @NonNull
    public final TextView labNickName;
    /**
     * labbinding and imgbinding keep the lowercase spelling of their ids, and the subclass fills
     * them from those ids.
     */
    @NonNull
    public final TextView labbinding;
    @NonNull
    public final LinearLayout linear1;
    @NonNull
    public final LinearLayout linear2;
    @NonNull
    public final LinearLayout linearCash1;
    @NonNull
    public final LinearLayout linearCash2;
    @NonNull
    public final LinearLayout linearCash3;
    /**
     * Typed as ScrollView; the subclass casts the view with id recyclerview to this class, so the
     * layout element has to be a ScrollView.
     */
    @NonNull
    public final ScrollView recyclerview;

    /**
     * Parameters are in the fields' alphabetical order, not the slot order the subclass uses;
     * frameBtnCash, for example, is third here but slot 15 there, so both lists must change
     * together.
     */
    protected ActivityCashInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button TitleBackBtn, TextView btnClose, FrameLayout frameBtnCash, FrameLayout frameCashRecord,
            ImageView imgHead, ImageView imgbinding, TextView labMoney, TextView labNickName, TextView labbinding,
            LinearLayout linear1, LinearLayout linear2, LinearLayout linearCash1, LinearLayout linearCash2,
            LinearLayout linearCash3, ScrollView recyclerview) {
        // The base class gets the root and the observed-field count first; the view fields are
        // filled in afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBackBtn = TitleBackBtn;
        this.btnClose = btnClose;
        this.frameBtnCash = frameBtnCash;
        this.frameCashRecord = frameCashRecord;
        this.imgHead = imgHead;
        this.imgbinding = imgbinding;
        this.labMoney = labMoney;
        this.labNickName = labNickName;
        this.labbinding = labbinding;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.linearCash1 = linearCash1;
        this.linearCash2 = linearCash2;
        this.linearCash3 = linearCash3;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static ActivityCashInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component; root and attachToRoot reach layout inflation unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated as an entry point only; the component-free overloads still delegate here.
     */
    @Deprecated
    @NonNull
    public static ActivityCashInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCashInviteBinding>inflateInternal(inflater, R.layout.activity_cash_invite, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCashInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCashInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attach give a detached tree with no container layout params on its
        // root.
        return ViewDataBinding.<ActivityCashInviteBinding>inflateInternal(inflater, R.layout.activity_cash_invite, null, false, component);
    }

    public static ActivityCashInviteBinding bind(@NonNull View view) {
        // Binds a tree that is already inflated, passed by its root view; nothing is inflated
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCashInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base result to this class; R.layout.activity_cash_invite selects which
        // binding the base builds.
        return (ActivityCashInviteBinding)bind(component, view, R.layout.activity_cash_invite);
    }
}
