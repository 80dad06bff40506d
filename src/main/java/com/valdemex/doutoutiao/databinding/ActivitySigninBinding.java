/*
 * Declares final handles to the btnWX button and the cbSing check box of the activity_signin
 * layout, along with static factories that either inflate the layout or bind a view already
 * inflated from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated versions, which call into
 * ViewDataBinding with R.layout.activity_signin.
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
import android.widget.CheckBox;

import com.valdemex.doutoutiao.R;

/**
 * Abstract binding for layout activity_signin. Each view with an id is exposed as a final field.
 */
public abstract class ActivitySigninBinding extends ViewDataBinding {
    @NonNull
    public final Button btnWX;
    @NonNull
    public final CheckBox cbSing;

    /**
     * Assigns the two views exactly once; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivitySigninBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnWX,
            CheckBox cbSing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWX = btnWX;
        this.cbSing = cbSing;
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree joins root; with false, root only contributes
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySigninBinding>inflateInternal(inflater, R.layout.activity_signin, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent means the returned root view has no container layout parameters until
        // the caller adds it to one.
        return ViewDataBinding.<ActivitySigninBinding>inflateInternal(inflater, R.layout.activity_signin, null, false, component);
    }

    public static ActivitySigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySigninBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if ViewDataBinding.bind resolves this layout id to an
        // ActivitySigninBinding.
        return (ActivitySigninBinding)bind(component, view, R.layout.activity_signin);
    }
}
