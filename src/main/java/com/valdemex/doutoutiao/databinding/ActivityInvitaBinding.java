/*
 * Holds typed references to the 12 views of activity_invita, including a ByRecyclerView from
 * me.jingbin.library, and exposes static inflate and bind entry points. Each overload reaches a
 * ViewDataBinding helper keyed on R.layout.activity_invita, which builds the concrete subclass.
 * That subclass casts each located view and passes it to the protected constructor, which keeps
 * the view in a final field.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;

import me.jingbin.library.ByRecyclerView;

/**
 * The 12 fields match the subclass's 12 slots; the root is exposed as loginContainer.
 */
public abstract class ActivityInvitaBinding extends ViewDataBinding {
  @NonNull
  public final Button TitleBackBtn;

  @NonNull
  public final TextView btnClose;

  /**
   * The subclass casts the view at this id to ByRecyclerView, so the layout must hold that class
   * or the cast fails.
   */
  @NonNull
  public final ByRecyclerView derecyclerView;

  @NonNull
  public final FrameLayout frameCash;

  @NonNull
  public final ImageView imgCash;

  @NonNull
  public final ImageView invitestartbtn;

  @NonNull
  public final TextView labcash;

  @NonNull
  public final TextView labdesc;

  @NonNull
  public final RelativeLayout loginContainer;

  /**
   * Typed as ScrollView; any other widget at this id makes the subclass's cast throw.
   */
  @NonNull
  public final ScrollView recyclerview;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Stores the views after the superclass records the component, the root and the observable field
   * count. Parameters are positional, so swapping two of the same type, such as labcash and
   * labdesc, would exchange the fields without a compile error.
   */
  protected ActivityInvitaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button TitleBackBtn, TextView btnClose, ByRecyclerView derecyclerView, FrameLayout frameCash,
      ImageView imgCash, ImageView invitestartbtn, TextView labcash, TextView labdesc,
      RelativeLayout loginContainer, ScrollView recyclerview, RelativeLayout titleLayout,
      TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleBackBtn = TitleBackBtn;
    this.btnClose = btnClose;
    this.derecyclerView = derecyclerView;
    this.frameCash = frameCash;
    this.imgCash = imgCash;
    this.invitestartbtn = invitestartbtn;
    this.labcash = labcash;
    this.labdesc = labdesc;
    this.loginContainer = loginContainer;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityInvitaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invita, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invita, null, false, component);
  }

  /**
   * For a view already inflated from this layout, with the default component.
   */
  public static ActivityInvitaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_invita.
    return (ActivityInvitaBinding)bind(component, view, R.layout.activity_invita);
  }
}
