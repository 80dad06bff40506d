/*
 * Gives typed access to the nine id-bearing views of activity_me, among them the RoundRecImageView
 * ivOnePhoto and the text views nickname, labMoney and inviName. The protected constructor stores
 * each view once for a subclass to supply. The static factories inflate R.layout.activity_me or
 * bind an existing tree, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package com.valdemex.doutoutiao.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.progress.RoundRecImageView;

/**
 * Abstract binding for layout activity_me. Each view with an id is exposed as a final field.
 */
public abstract class ActivityMeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerOne;
    @NonNull
    public final FrameLayout frameCash;
    @NonNull
    public final FrameLayout frameFriend;
    @NonNull
    public final TextView inviName;
    /**
     * Typed as the app's RoundRecImageView, so the view behind this id has to be that class or a
     * subclass of it.
     */
    @NonNull
    public final RoundRecImageView ivOnePhoto;
    @NonNull
    public final TextView labMoney;
    @NonNull
    public final LinearLayout linearInvite;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final ImageView shareimg;

    /**
     * Parameters are in the fields' alphabetical order; a subclass passes its views in exactly
     * this sequence, so adding or reordering one means changing that call too.
     */
    protected ActivityMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerOne, FrameLayout frameCash, FrameLayout frameFriend, TextView inviName,
            RoundRecImageView ivOnePhoto, TextView labMoney, LinearLayout linearInvite, TextView nickname,
            ImageView shareimg) {
        // The base class takes the root and the observed-field count before the view fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerOne = containerOne;
        this.frameCash = frameCash;
        this.frameFriend = frameFriend;
        this.inviName = inviName;
        this.ivOnePhoto = ivOnePhoto;
        this.labMoney = labMoney;
        this.linearInvite = linearInvite;
        this.nickname = nickname;
        this.shareimg = shareimg;
    }

    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component; root and attachToRoot go straight to layout inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated as an entry point only; the overloads without a component still route through
     * here.
     */
    @Deprecated
    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMeBinding>inflateInternal(inflater, R.layout.activity_me, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the returned root, for example
        // through setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached tree whose root has no container
        // layout params.
        return ViewDataBinding.<ActivityMeBinding>inflateInternal(inflater, R.layout.activity_me, null, false, component);
    }

    public static ActivityMeBinding bind(@NonNull View view) {
        // Binds a tree that is already inflated, passed by its root view, without inflating it
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the result is narrowed here;
        // R.layout.activity_me tells the base which binding to build.
        return (ActivityMeBinding)bind(component, view, R.layout.activity_me);
    }
}
