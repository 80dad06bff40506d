/*
 * Gives typed access to the three id-bearing views of activity_cash_list: a back Button, a close
 * TextView and a ByRecyclerView. The protected constructor stores them once, and the static
 * factories either inflate R.layout.activity_cash_list or bind an existing tree. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that take it.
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
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

import me.jingbin.library.ByRecyclerView;

/**
 * Abstract binding for layout activity_cash_list. Each view with an id is exposed as a final field.
 */
public abstract class ActivityCashListBinding extends ViewDataBinding {
    @NonNull
    public final Button TitleBackBtn;
    @NonNull
    public final TextView btnClose;
    /**
     * Typed as the library's ByRecyclerView; the subclass casts the view with id derecyclerView to
     * it.
     */
    @NonNull
    public final ByRecyclerView derecyclerView;

    /**
     * The parameter order has to match the subclass's call, which passes slots 1, 2 and 3 in this
     * order.
     */
    protected ActivityCashListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button TitleBackBtn, TextView btnClose, ByRecyclerView derecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBackBtn = TitleBackBtn;
        this.btnClose = btnClose;
        this.derecyclerView = derecyclerView;
    }

    @NonNull
    public static ActivityCashListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component; root and attachToRoot go unchanged to layout inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated as an entry point only; the simpler overloads still end here.
     */
    @Deprecated
    @NonNull
    public static ActivityCashListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCashListBinding>inflateInternal(inflater, R.layout.activity_cash_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCashListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, for the caller to attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCashListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCashListBinding>inflateInternal(inflater, R.layout.activity_cash_list, null, false, component);
    }

    public static ActivityCashListBinding bind(@NonNull View view) {
        // Binds an already inflated tree by its root, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCashListBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base result to this class, with the layout id selecting which binding is
        // built.
        return (ActivityCashListBinding)bind(component, view, R.layout.activity_cash_list);
    }
}
