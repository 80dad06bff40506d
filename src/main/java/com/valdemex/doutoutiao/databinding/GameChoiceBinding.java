/*
 * Gives the game_choice layout the same inflate and bind entry points as the other bindings, but
 * with no view fields. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload, which calls
 * ViewDataBinding with R.layout.game_choice.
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
 * Abstract binding for layout game_choice. The layout has no views with ids, so there are
 * no fields.
 */
public abstract class GameChoiceBinding extends ViewDataBinding {
    /**
     * Only forwards its arguments to ViewDataBinding; there are no views to store.
     */
    protected GameChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static GameChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot chooses between adding the inflated tree to root and using root only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameChoiceBinding>inflateInternal(inflater, R.layout.game_choice, root, attachToRoot, component);
    }

    @NonNull
    public static GameChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving the caller to place the returned root
        // view.
        return ViewDataBinding.<GameChoiceBinding>inflateInternal(inflater, R.layout.game_choice, null, false, component);
    }

    public static GameChoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameChoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on ViewDataBinding.bind mapping R.layout.game_choice to a
        // GameChoiceBinding.
        return (GameChoiceBinding)bind(component, view, R.layout.game_choice);
    }
}
