/*
 * Holds typed references to the views of the activity_currency_webview layout and offers static
 * inflate and bind entry points for that layout. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed on R.layout.activity_currency_webview, and that helper builds the
 * concrete subclass. The subclass locates each view and passes it to the protected constructor,
 * which stores it in a final field. Callers get an instance only through these static methods, and
 * the fields do not change for the life of the binding.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdemex.doutoutiao.R;
import com.valdemex.doutoutiao.progress.RoundRecImageView;

/**
 * Abstract, so the views always come from the subclass; its 26 fields match the 26 slots that the
 * subclass maps from the layout.
 */
public abstract class ActivityCurrencyWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Button TitleBackBtn;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final RelativeLayout exitAccount;

  @NonNull
  public final FrameLayout frameBtnCash;

  @NonNull
  public final FrameLayout frameCash;

  @NonNull
  public final FrameLayout frameCashRecord;

  /**
   * Typed as RoundRecImageView, so the subclass's cast fails unless the layout holds that class at
   * this id.
   */
  @NonNull
  public final RoundRecImageView imgHead;

  @NonNull
  public final ImageView imgbinding;

  @NonNull
  public final TextView labMoney;

  @NonNull
  public final TextView labNickName;

  @NonNull
  public final TextView labTips;

  @NonNull
  public final TextView labbinding;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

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
  public final RelativeLayout loginContainer;

  @NonNull
  public final TextView money;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as ScrollView, not as a list view; the subclass casts the view at this id to ScrollView,
   * and any other widget there throws ClassCastException.
   */
  @NonNull
  public final ScrollView recyclerview;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Stores its arguments only after the superclass records the component, the root view and the
   * observable local field count. The subclass passes views by position, and many share a type
   * (for example, labMoney and labNickName are both TextView). Swapping two such parameters would
   * still compile but would exchange the fields.
   */
  protected ActivityCurrencyWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button TitleBackBtn, TextView btnClose, RelativeLayout exitAccount,
      FrameLayout frameBtnCash, FrameLayout frameCash, FrameLayout frameCashRecord,
      RoundRecImageView imgHead, ImageView imgbinding, TextView labMoney, TextView labNickName,
      TextView labTips, TextView labbinding, LinearLayout linear1, LinearLayout linear2,
      LinearLayout linearCash1, LinearLayout linearCash2, LinearLayout linearCash3,
      LinearLayout linearCash4, LinearLayout linearCash5, LinearLayout linearCash6,
      RelativeLayout loginContainer, TextView money, ProgressBar progressBar,
      ScrollView recyclerview, RelativeLayout titleLayout, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TitleBackBtn = TitleBackBtn;
    this.btnClose = btnClose;
    this.exitAccount = exitAccount;
    this.frameBtnCash = frameBtnCash;
    this.frameCash = frameCash;
    this.frameCashRecord = frameCashRecord;
    this.imgHead = imgHead;
    this.imgbinding = imgbinding;
    this.labMoney = labMoney;
    this.labNickName = labNickName;
    this.labTips = labTips;
    this.labbinding = labbinding;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearCash1 = linearCash1;
    this.linearCash2 = linearCash2;
    this.linearCash3 = linearCash3;
    this.linearCash4 = linearCash4;
    this.linearCash5 = linearCash5;
    this.linearCash6 = linearCash6;
    this.loginContainer = loginContainer;
    this.money = money;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  /**
   * Uses the default component registered with DataBindingUtil. When attachToRoot is false, root
   * only supplies layout parameters, and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityCurrencyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrencyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and wraps it in its binding in one step; component may be null, as
    // annotated.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_currency_webview, root, attachToRoot, component);
  }

  /**
   * Shorthand that takes no parent, so the inflated root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityCurrencyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrencyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_currency_webview, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is used.
   */
  public static ActivityCurrencyWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurrencyWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_currency_webview.
    return (ActivityCurrencyWebviewBinding)bind(component, view, R.layout.activity_currency_webview);
  }
}
