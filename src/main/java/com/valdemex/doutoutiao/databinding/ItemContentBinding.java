/*
 * Abstract binding for the item_content layout, exposing the id'd views of one list item, with the
 * picture as a rounded image view. inflate builds the layout together with its binding, and bind
 * wraps a view already inflated from item_content. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before ViewDataBinding does the work. The constructor
 * takes the views in field order, and ItemContentBindingImpl casts each of its slots into the
 * matching parameter. The layout's root LinearLayout has no field here; callers reach it through
 * getRoot().
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.progress.RoundRecImageView;

/**
 * Abstract binding for layout item_content. Each view with an id is exposed as a final field.
 */
public abstract class ItemContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView labBtn;
    @NonNull
    public final TextView labdesc;
    @NonNull
    public final TextView labname;
    @NonNull
    public final LinearLayout linearBtn;
    /**
     * Declared as RoundRecImageView, so the item's picture is drawn with rounded corners.
     */
    @NonNull
    public final RoundRecImageView taskimg;

    protected ItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labBtn,
            TextView labdesc, TextView labname, LinearLayout linearBtn, RoundRecImageView taskimg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labBtn = labBtn;
        this.labdesc = labdesc;
        this.labname = labname;
        this.linearBtn = linearBtn;
        this.taskimg = taskimg;
    }

    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the view to root. With false, root only sizes the layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemContentBinding>inflateInternal(inflater, R.layout.item_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the item view comes back unattached, so a list adapter can add it
        // itself.
        return ViewDataBinding.<ItemContentBinding>inflateInternal(inflater, R.layout.item_content, null, false, component);
    }

    public static ItemContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemContentBinding)bind(component, view, R.layout.item_content);
    }
}
