/*
 * Maps Android layout resource ids to their generated data-binding classes for seventeen layouts,
 * and maps the root tags those layouts carry back to resource ids. A static table first turns a
 * resource id into a small local id from 1 to 17. getDataBinder switches on that local id, checks
 * the root view's tag against the one string expected for that layout, and builds the matching
 * binding. getLayoutId does the reverse lookup from tag to resource id through a lazily loaded
 * holder class, and convertBrIdToString reads a one-entry table. Unknown ids and tags give null or
 * 0 rather than an error, while a known layout with a missing or wrong tag throws.
 */
package com.valdemex.doutoutiao;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.valdemex.doutoutiao.databinding.ActivityAgreementBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityCashBindBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityCashBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityCashInviteBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityCashListBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityCurrencyWebviewBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityInsideWebviewBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityInvitaBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityMeBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivitySetBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivityShareBindingImpl;
import com.valdemex.doutoutiao.databinding.ActivitySigninBindingImpl;
import com.valdemex.doutoutiao.databinding.GameChoiceBindingImpl;
import com.valdemex.doutoutiao.databinding.GameContentBindingImpl;
import com.valdemex.doutoutiao.databinding.HeaderDynamicBindingImpl;
import com.valdemex.doutoutiao.databinding.InviteRankBindingImpl;
import com.valdemex.doutoutiao.databinding.ItemContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 17 with no gaps, and none is 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats any value not above 0 as an unknown layout. A new
   * layout needs an unused positive value here, an entry in both lookup tables and a case in the
   * switch.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYCASH = 2;

  private static final int LAYOUT_ACTIVITYCASHBIND = 3;

  private static final int LAYOUT_ACTIVITYCASHINVITE = 4;

  private static final int LAYOUT_ACTIVITYCASHLIST = 5;

  private static final int LAYOUT_ACTIVITYCURRENCYWEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYINSIDEWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYINVITA = 8;

  private static final int LAYOUT_ACTIVITYME = 9;

  private static final int LAYOUT_ACTIVITYSET = 10;

  private static final int LAYOUT_ACTIVITYSHARE = 11;

  private static final int LAYOUT_ACTIVITYSIGNIN = 12;

  private static final int LAYOUT_GAMECHOICE = 13;

  private static final int LAYOUT_GAMECONTENT = 14;

  private static final int LAYOUT_HEADERDYNAMIC = 15;

  private static final int LAYOUT_INVITERANK = 16;

  private static final int LAYOUT_ITEMCONTENT = 17;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; the initial capacity of 17
   * equals the number of entries the static block puts in.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Filled once when the class is initialized, so the table is complete before any getDataBinder
    // call reads it. Example: R.layout.activity_cash is stored with the value 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash, LAYOUT_ACTIVITYCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_bind, LAYOUT_ACTIVITYCASHBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_invite, LAYOUT_ACTIVITYCASHINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_list, LAYOUT_ACTIVITYCASHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency_webview, LAYOUT_ACTIVITYCURRENCYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inside_webview, LAYOUT_ACTIVITYINSIDEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invita, LAYOUT_ACTIVITYINVITA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me, LAYOUT_ACTIVITYME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_choice, LAYOUT_GAMECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_content, LAYOUT_GAMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_dynamic, LAYOUT_HEADERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_rank, LAYOUT_INVITERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put in the table reads as 0, which skips the whole block and
    // ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout is told apart only by its root tag, so a known layout whose root view has
      // no tag fails with a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name in the form "layout/<name>_0".
      // equals is called on the literal, so a tag that is not a String fails the comparison
      // instead of throwing a cast error. Example: local id 2 with the tag
      // "layout/activity_cash_0" builds ActivityCashBindingImpl, while any other tag throws an
      // IllegalArgumentException that names activity_cash and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASH: {
          if ("layout/activity_cash_0".equals(tag)) {
            return new ActivityCashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHBIND: {
          if ("layout/activity_cash_bind_0".equals(tag)) {
            return new ActivityCashBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHINVITE: {
          if ("layout/activity_cash_invite_0".equals(tag)) {
            return new ActivityCashInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHLIST: {
          if ("layout/activity_cash_list_0".equals(tag)) {
            return new ActivityCashListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCYWEBVIEW: {
          if ("layout/activity_currency_webview_0".equals(tag)) {
            return new ActivityCurrencyWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSIDEWEBVIEW: {
          if ("layout/activity_inside_webview_0".equals(tag)) {
            return new ActivityInsideWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inside_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITA: {
          if ("layout/activity_invita_0".equals(tag)) {
            return new ActivityInvitaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invita is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYME: {
          if ("layout/activity_me_0".equals(tag)) {
            return new ActivityMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_signin_0".equals(tag)) {
            return new ActivitySigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECHOICE: {
          if ("layout/game_choice_0".equals(tag)) {
            return new GameChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECONTENT: {
          if ("layout/game_content_0".equals(tag)) {
            return new GameContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_content is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERDYNAMIC: {
          if ("layout/header_dynamic_0".equals(tag)) {
            return new HeaderDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITERANK: {
          if ("layout/invite_rank_0".equals(tag)) {
            return new InviteRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENT: {
          if ("layout/item_content_0".equals(tag)) {
            return new ItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup table, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout whose first view is tagged this overload falls
      // through to null; only the first view's tag is checked.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for any tag the table does not hold. Example:
    // "layout/item_content_0" returns R.layout.item_content.
    if (tag == null) {
      return 0;
    }
    // This is the only reference to the holder class, so Java builds its map on the first call
    // here rather than when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, since HashMap.get returns null for an absent key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present and yields "_all"; SparseArray.get returns null for any other id, and
    // that null is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency listed is the base adapters library's own mapper, returned in a fresh
    // list on each call.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Backs convertBrIdToString; it is created with capacity 2 but filled with the single entry
   * below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Backs getLayoutId; its keys are the same seventeen tag strings that getDataBinder compares
   * against, so any tag accepted there also resolves here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Example: "layout/activity_agreement_0" resolves to R.layout.activity_agreement, which the
      // outer table maps to local id 1.
      sKeys.put("layout/activity_agreement_0", com.valdemex.doutoutiao.R.layout.activity_agreement);
      sKeys.put("layout/activity_cash_0", com.valdemex.doutoutiao.R.layout.activity_cash);
      sKeys.put("layout/activity_cash_bind_0", com.valdemex.doutoutiao.R.layout.activity_cash_bind);
      sKeys.put("layout/activity_cash_invite_0", com.valdemex.doutoutiao.R.layout.activity_cash_invite);
      sKeys.put("layout/activity_cash_list_0", com.valdemex.doutoutiao.R.layout.activity_cash_list);
      sKeys.put("layout/activity_currency_webview_0", com.valdemex.doutoutiao.R.layout.activity_currency_webview);
      sKeys.put("layout/activity_inside_webview_0", com.valdemex.doutoutiao.R.layout.activity_inside_webview);
      sKeys.put("layout/activity_invita_0", com.valdemex.doutoutiao.R.layout.activity_invita);
      sKeys.put("layout/activity_me_0", com.valdemex.doutoutiao.R.layout.activity_me);
      sKeys.put("layout/activity_set_0", com.valdemex.doutoutiao.R.layout.activity_set);
      sKeys.put("layout/activity_share_0", com.valdemex.doutoutiao.R.layout.activity_share);
      sKeys.put("layout/activity_signin_0", com.valdemex.doutoutiao.R.layout.activity_signin);
      sKeys.put("layout/game_choice_0", com.valdemex.doutoutiao.R.layout.game_choice);
      sKeys.put("layout/game_content_0", com.valdemex.doutoutiao.R.layout.game_content);
      sKeys.put("layout/header_dynamic_0", com.valdemex.doutoutiao.R.layout.header_dynamic);
      sKeys.put("layout/invite_rank_0", com.valdemex.doutoutiao.R.layout.invite_rank);
      sKeys.put("layout/item_content_0", com.valdemex.doutoutiao.R.layout.item_content);
    }
  }
}
