/*
 * Gives typed access to the views of the activity_agreement layout: each public final field holds
 * one view, set once in the constructor. The static inflate methods create the layout together
 * with its binding, and bind attaches one to a view that was already inflated. The overloads
 * without a component pass the DataBindingUtil default component on to the deprecated variants,
 * which do the work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
    @NonNull
    public final Button TitleBackBtn;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final TextView tvcontent;

    /**
     * Subclasses pass the views in this parameter order, which must match the field assignments
     * below. _localFieldCount is the number of observed fields the base class tracks.
     */
    protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, Button TitleBackBtn,
            TextView btnClose, RelativeLayout mainContainer, RelativeLayout titleLayout, TextView titleName,
            TextView tvcontent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBackBtn = TitleBackBtn;
        this.btnClose = btnClose;
        this.mainContainer = mainContainer;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
        this.tvcontent = tvcontent;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
    }

    public static ActivityAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAgreementBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup uses the layout id to produce the matching binding, which is then cast
        // to this type.
        return (ActivityAgreementBinding)bind(component, view, R.layout.activity_agreement);
    }
}
