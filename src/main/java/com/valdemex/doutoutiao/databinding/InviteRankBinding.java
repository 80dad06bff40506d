/*
 * Abstract binding for the invite_rank layout. The inflate overloads build the layout and its
 * binding in one step, while bind wraps a view that was already inflated from this layout. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which hand R.layout.invite_rank to ViewDataBinding. InviteRankBindingImpl
 * supplies the concrete constructor, and there viewHeader is the layout's root view.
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
 * Abstract binding for layout invite_rank. Each view with an id is exposed as a final field.
 */
public abstract class InviteRankBinding extends ViewDataBinding {
    /**
     * Set once by the constructor. In InviteRankBindingImpl it comes from slot 0 of the mapped
     * bindings, which is the root view itself.
     */
    @NonNull
    public final View viewHeader;

    protected InviteRankBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewHeader = viewHeader;
    }

    @NonNull
    public static InviteRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the new view to root. With false, root is used only to size the
        // view's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InviteRankBinding>inflateInternal(inflater, R.layout.invite_rank, root, attachToRoot, component);
    }

    @NonNull
    public static InviteRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InviteRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the view detached, with no layout params from a parent.
        return ViewDataBinding.<InviteRankBinding>inflateInternal(inflater, R.layout.invite_rank, null, false, component);
    }

    public static InviteRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InviteRankBinding bind(@NonNull View view, @Nullable Object component) {
        return (InviteRankBinding)bind(component, view, R.layout.invite_rank);
    }
}
