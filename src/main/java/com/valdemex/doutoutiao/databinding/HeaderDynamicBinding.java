/*
 * Declares the binding type for the header_dynamic layout, which has one field, viewHeader, plus
 * the static factories that inflate the layout or attach a binding to a view already inflated from
 * it. Each overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload. That overload calls ViewDataBinding with
 * R.layout.header_dynamic.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdemex.doutoutiao.R;

/**
 * Abstract binding for layout header_dynamic. Each view with an id is exposed as a final field.
 */
public abstract class HeaderDynamicBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, so callers need a cast to reach any widget-specific methods.
     */
    @NonNull
    public final View viewHeader;

    /**
     * Assigns viewHeader once, and _localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected HeaderDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewHeader = viewHeader;
    }

    @NonNull
    public static HeaderDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderDynamicBinding>inflateInternal(inflater, R.layout.header_dynamic, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false return a detached root view that the caller must place in a
        // container.
        return ViewDataBinding.<HeaderDynamicBinding>inflateInternal(inflater, R.layout.header_dynamic, null, false, component);
    }

    public static HeaderDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderDynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind turning R.layout.header_dynamic into a
        // HeaderDynamicBinding.
        return (HeaderDynamicBinding)bind(component, view, R.layout.header_dynamic);
    }
}
