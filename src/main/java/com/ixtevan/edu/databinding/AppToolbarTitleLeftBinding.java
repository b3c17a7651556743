/*
 * Binds the app_toolbar_title_left layout, a RelativeLayout root with a back ImageView, a
 * book-name TextView, and a RadioGroup alongside four tab RadioButtons. inflate builds the layout
 * and passes its root to bind. bind looks up the seven children in a fixed order and hands them to
 * the private constructor. A missing child ends binding with a NullPointerException naming the
 * first absent id. Each field is final, so the references stay tied to this one inflated layout.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class AppToolbarTitleLeftBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as the RelativeLayout that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbTabCard;

  @NonNull
  public final RadioButton rbTabChuanlian;

  @NonNull
  public final RadioButton rbTabList;

  @NonNull
  public final RadioButton rbTabSame;

  /**
   * The RadioGroup is bound separately from the four buttons, so callers can use either the group
   * or each button directly.
   */
  @NonNull
  public final RadioGroup rgTabMenu;

  @NonNull
  public final TextView tvBookName;

  /**
   * Private, so instances are made only by bind with every reference checked non-null.
   */
  private AppToolbarTitleLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RadioButton rbTabCard, @NonNull RadioButton rbTabChuanlian,
      @NonNull RadioButton rbTabList, @NonNull RadioButton rbTabSame, @NonNull RadioGroup rgTabMenu,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rbTabCard = rbTabCard;
    this.rbTabChuanlian = rbTabChuanlian;
    this.rbTabList = rbTabList;
    this.rbTabSame = rbTabSame;
    this.rgTabMenu = rgTabMenu;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarTitleLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarTitleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.app_toolbar_title_left, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarTitleLeftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The four tab buttons are checked in the order card, chuanlian, list, same; if two are
      // missing, the earlier one in that order is named.
      id = R.id.rb_tab_card;
      RadioButton rbTabCard = ViewBindings.findChildViewById(rootView, id);
      if (rbTabCard == null) {
        break missingId;
      }

      id = R.id.rb_tab_chuanlian;
      RadioButton rbTabChuanlian = ViewBindings.findChildViewById(rootView, id);
      if (rbTabChuanlian == null) {
        break missingId;
      }

      id = R.id.rb_tab_list;
      RadioButton rbTabList = ViewBindings.findChildViewById(rootView, id);
      if (rbTabList == null) {
        break missingId;
      }

      id = R.id.rb_tab_same;
      RadioButton rbTabSame = ViewBindings.findChildViewById(rootView, id);
      if (rbTabSame == null) {
        break missingId;
      }

      id = R.id.rg_tab_menu;
      RadioGroup rgTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgTabMenu == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new AppToolbarTitleLeftBinding((RelativeLayout) rootView, ivBack, rbTabCard,
          rbTabChuanlian, rbTabList, rbTabSame, rgTabMenu, tvBookName);
    }
    // id still holds the failed lookup, for example R.id.rg_tab_menu when only the group is
    // absent, and getResourceName gives its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
