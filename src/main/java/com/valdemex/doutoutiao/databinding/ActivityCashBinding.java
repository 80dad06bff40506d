/*
 * Gives typed access to the activity_cash views: one Button, nine TextViews and ten LinearLayouts,
 * each final and set once by the protected constructor. Instances come only from the static
 * factories, which inflate R.layout.activity_cash or bind an existing tree and return the concrete
 * subclass's object. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one, so every
 * path ends in the same inflateInternal or bind call.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

/**
 * Abstract binding for layout activity_cash. Each view with an id is exposed as a final field.
 */
public abstract class ActivityCashBinding extends ViewDataBinding {
    @NonNull
    public final Button TitleBackBtn;
    /**
     * Field names are the view ids in camel case: the subclass fills btnClose from the view with
     * id btn_close, and TitleBackBtn from the id TitleBackBtn.
     */
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView labCash1;
    @NonNull
    public final TextView labCash2;
    @NonNull
    public final TextView labCash3;
    @NonNull
    public final TextView labCash4;
    @NonNull
    public final TextView labCash5;
    @NonNull
    public final TextView labCash6;
    @NonNull
    public final TextView labCash7;
    @NonNull
    public final TextView labCash8;
    /**
     * linearBox and linearStart are containers beside the eight numbered linearCash and labCash
     * pairs; the numbers tie each label to its row by name only.
     */
    @NonNull
    public final LinearLayout linearBox;
    @NonNull
    public final LinearLayout linearCash1;
    @NonNull
    public final LinearLayout linearCash2;
    @NonNull
    public final LinearLayout linearCash3;
    @NonNull
    public final LinearLayout linearCash4;
    @NonNull
    public final LinearLayout linearCash5;
    @NonNull
    public final LinearLayout linearCash6;
    @NonNull
    public final LinearLayout linearCash7;
    @NonNull
    public final LinearLayout linearCash8;
    @NonNull
    public final LinearLayout linearStart;

    /**
     * Parameters follow the fields' alphabetical order, not the order of views in the layout, and
     * the subclass supplies each one from its own numbered slot. Adding or reordering a parameter
     * therefore means changing that call as well. _localFieldCount is how many observed fields the
     * binding tracks; the subclass passes zero.
     */
    protected ActivityCashBinding(Object _bindingComponent, View _root, int _localFieldCount, Button TitleBackBtn,
            TextView btnClose, TextView labCash1, TextView labCash2, TextView labCash3, TextView labCash4,
            TextView labCash5, TextView labCash6, TextView labCash7, TextView labCash8, LinearLayout linearBox,
            LinearLayout linearCash1, LinearLayout linearCash2, LinearLayout linearCash3, LinearLayout linearCash4,
            LinearLayout linearCash5, LinearLayout linearCash6, LinearLayout linearCash7, LinearLayout linearCash8,
            LinearLayout linearStart) {
        // The base class receives the root and the field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.TitleBackBtn = TitleBackBtn;
        this.btnClose = btnClose;
        this.labCash1 = labCash1;
        this.labCash2 = labCash2;
        this.labCash3 = labCash3;
        this.labCash4 = labCash4;
        this.labCash5 = labCash5;
        this.labCash6 = labCash6;
        this.labCash7 = labCash7;
        this.labCash8 = labCash8;
        this.linearBox = linearBox;
        this.linearCash1 = linearCash1;
        this.linearCash2 = linearCash2;
        this.linearCash3 = linearCash3;
        this.linearCash4 = linearCash4;
        this.linearCash5 = linearCash5;
        this.linearCash6 = linearCash6;
        this.linearCash7 = linearCash7;
        this.linearCash8 = linearCash8;
        this.linearStart = linearStart;
    }

    @NonNull
    public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component so callers need not supply one; root and attachToRoot go
        // straight through to layout inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated only as a public entry point; the overloads without a component still send every
     * call through here.
     */
    @Deprecated
    @NonNull
    public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes the return type, so no cast is needed on the inflated result.
        return ViewDataBinding.<ActivityCashBinding>inflateInternal(inflater, R.layout.activity_cash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places the returned root itself,
        // for example with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached tree whose root has no container
        // layout params.
        return ViewDataBinding.<ActivityCashBinding>inflateInternal(inflater, R.layout.activity_cash, null, false, component);
    }

    public static ActivityCashBinding bind(@NonNull View view) {
        // For a view tree that is already inflated, whose root is passed here; nothing is inflated
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCashBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the result is narrowed to this class; the
        // layout id tells the base which binding to build.
        return (ActivityCashBinding)bind(component, view, R.layout.activity_cash);
    }
}
