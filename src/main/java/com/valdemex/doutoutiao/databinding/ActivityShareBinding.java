/*
 * Declares final handles to the five buttons and the poster ImageView of the activity_share
 * layout, plus static factories that inflate that layout or bind an existing view of it. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that does the work through ViewDataBinding. The protected
 * constructor is the only place the fields are set.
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
import android.widget.ImageView;

import com.valdemex.doutoutiao.R;

/**
 * Abstract binding for layout activity_share. Each view with an id is exposed as a final field.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
    @NonNull
    public final Button btncancel;
    @NonNull
    public final Button btncopy;
    @NonNull
    public final Button btnimage;
    @NonNull
    public final Button btnsave;
    @NonNull
    public final Button btnwx;
    @NonNull
    public final ImageView posterImg;

    /**
     * Five Button parameters in a row means a subclass that passes them in the wrong order still
     * compiles, but the fields then point at the wrong buttons.
     */
    protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btncancel,
            Button btncopy, Button btnimage, Button btnsave, Button btnwx, ImageView posterImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btncancel = btncancel;
        this.btncopy = btncopy;
        this.btnimage = btnimage;
        this.btnsave = btnsave;
        this.btnwx = btnwx;
        this.posterImg = posterImg;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether root becomes the parent of the inflated tree or only
        // supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
    }

    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing R.layout.activity_share lets ViewDataBinding.bind pick the matching binding, and
        // the cast depends on that match.
        return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
    }
}
