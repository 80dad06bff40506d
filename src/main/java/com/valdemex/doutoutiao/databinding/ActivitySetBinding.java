/*
 * Declares typed, final handles to the eight id'd views of the activity_set layout, along with
 * static entry points that create a binding or attach one to an existing view. The inflate
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent() and delegate to
 * their deprecated counterparts. Those counterparts inflate R.layout.activity_set through
 * ViewDataBinding.inflateInternal, and bind follows the same path for a view that is already
 * inflated. The constructor assigns every field exactly once, and a subclass calls it with views
 * it has already located.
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
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

/**
 * Abstract binding for layout activity_set. Each view with an id is exposed as a final field.
 */
public abstract class ActivitySetBinding extends ViewDataBinding {
    @NonNull
    public final Button TitleBackBtn;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final FrameLayout frameLogin;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final TextView labNicName;
    @NonNull
    public final TextView labuserid;
    @NonNull
    public final LinearLayout linear1;
    @NonNull
    public final LinearLayout linear2;

    /**
     * Stores only the views it is given, and the caller decides which view goes to which
     * parameter. Swapping two arguments of the same type, such as linear1 and linear2, would still
     * compile but would wire the fields to the wrong views.
     */
    protected ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button TitleBackBtn,
            TextView btnClose, FrameLayout frameLogin, ImageView imgHead, TextView labNicName, TextView labuserid,
            LinearLayout linear1, LinearLayout linear2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBackBtn = TitleBackBtn;
        this.btnClose = btnClose;
        this.frameLogin = frameLogin;
        this.imgHead = imgHead;
        this.labNicName = labNicName;
        this.labuserid = labuserid;
        this.linear1 = linear1;
        this.linear2 = linear2;
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters, as LayoutInflater defines.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySetBinding>inflateInternal(inflater, R.layout.activity_set, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the path with no parent, so this overload is for a layout that becomes a whole
        // screen or is attached later by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new root view gets no layout parameters from any
        // container.
        return ViewDataBinding.<ActivitySetBinding>inflateInternal(inflater, R.layout.activity_set, null, false, component);
    }

    public static ActivitySetBinding bind(@NonNull View view) {
        // Works on a view that is already inflated; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to produce, and the cast relies
        // on that result being an ActivitySetBinding.
        return (ActivitySetBinding)bind(component, view, R.layout.activity_set);
    }
}
