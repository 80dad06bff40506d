/*
 * Holds typed references to the 14 views of activity_inside_webview and provides static inflate
 * and bind entry points for that layout. Each overload reaches a ViewDataBinding helper with
 * R.layout.activity_inside_webview, and that helper creates the concrete subclass. The subclass
 * finds each view and passes it here, where it is kept in a final field.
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

/**
 * The layout's root is not among these fields; container is a separate view, not the root.
 */
public abstract class ActivityInsideWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameCash;

  @NonNull
  public final FrameLayout frametitle;

  @NonNull
  public final ImageView imgtitle;

  @NonNull
  public final TextView labBtn;

  @NonNull
  public final TextView labNext;

  @NonNull
  public final TextView labdesc;

  @NonNull
  public final TextView labsmall;

  @NonNull
  public final TextView labsmallmoney;

  @NonNull
  public final TextView labthree;

  @NonNull
  public final LinearLayout linearBg;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearNext;

  @NonNull
  public final LinearLayout linearPlay;

  /**
   * Stores the views after the superclass records the component, the root and the observable field
   * count. Arguments are positional, and six of them are TextView, so swapping two of those would
   * compile but would exchange the fields.
   */
  protected ActivityInsideWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, FrameLayout frameCash,
      FrameLayout frametitle, ImageView imgtitle, TextView labBtn, TextView labNext,
      TextView labdesc, TextView labsmall, TextView labsmallmoney, TextView labthree,
      LinearLayout linearBg, LinearLayout linearBtn, LinearLayout linearNext,
      LinearLayout linearPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.frameCash = frameCash;
    this.frametitle = frametitle;
    this.imgtitle = imgtitle;
    this.labBtn = labBtn;
    this.labNext = labNext;
    this.labdesc = labdesc;
    this.labsmall = labsmall;
    this.labsmallmoney = labsmallmoney;
    this.labthree = labthree;
    this.linearBg = linearBg;
    this.linearBtn = linearBtn;
    this.linearNext = linearNext;
    this.linearPlay = linearPlay;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and does not receive the view.
   */
  @NonNull
  public static ActivityInsideWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsideWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_inside_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInsideWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsideWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_inside_webview, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityInsideWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInsideWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_inside_webview.
    return (ActivityInsideWebviewBinding)bind(component, view, R.layout.activity_inside_webview);
  }
}
