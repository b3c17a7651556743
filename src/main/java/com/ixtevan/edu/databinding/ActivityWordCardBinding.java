/*
 * Holds typed references to the views of the activity_word_card layout. inflate builds the layout
 * and passes its root to bind. bind looks up each required child by id and hands them all to the
 * private constructor. The appbar child is wrapped in its own AppToolbarBinding, so the toolbar is
 * reached through appbar.toolbar. Every reference is final and set once. A missing child stops
 * binding with a NullPointerException that names its id, and a root that is not a LinearLayout
 * fails the cast in bind.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityWordCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar; by the time it is stored here, AppToolbarBinding.bind
   * has already found its toolbar child.
   */
  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final RadioButton rbFiveSecond;

  @NonNull
  public final RadioButton rbOneSecond;

  @NonNull
  public final RadioButton rbSwitchManual;

  @NonNull
  public final RadioButton rbThreeSecond;

  @NonNull
  public final RadioGroup rgSwitchMode;

  @NonNull
  public final RecyclerView wordsListView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityWordCardBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarBinding appbar,
      @NonNull RadioButton rbFiveSecond, @NonNull RadioButton rbOneSecond,
      @NonNull RadioButton rbSwitchManual, @NonNull RadioButton rbThreeSecond,
      @NonNull RadioGroup rgSwitchMode, @NonNull RecyclerView wordsListView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rbFiveSecond = rbFiveSecond;
    this.rbOneSecond = rbOneSecond;
    this.rbSwitchManual = rbSwitchManual;
    this.rbThreeSecond = rbThreeSecond;
    this.rgSwitchMode = rgSwitchMode;
    this.wordsListView = wordsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params from a
    // container; the caller must place getRoot() into the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent, when given, supply layout params while the inflater returns
    // the layout root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_word_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.appbar;
      // Fetched as a plain View because AppToolbarBinding.bind does the typed lookup of the
      // toolbar inside it and throws with that id if it is absent.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      id = R.id.rb_five_second;
      RadioButton rbFiveSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbFiveSecond == null) {
        break missingId;
      }

      id = R.id.rb_one_second;
      RadioButton rbOneSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbOneSecond == null) {
        break missingId;
      }

      id = R.id.rb_switch_manual;
      RadioButton rbSwitchManual = ViewBindings.findChildViewById(rootView, id);
      if (rbSwitchManual == null) {
        break missingId;
      }

      id = R.id.rb_three_second;
      RadioButton rbThreeSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbThreeSecond == null) {
        break missingId;
      }

      id = R.id.rg_switch_mode;
      RadioGroup rgSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitchMode == null) {
        break missingId;
      }

      id = R.id.words_list_view;
      RecyclerView wordsListView = ViewBindings.findChildViewById(rootView, id);
      if (wordsListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWordCardBinding((LinearLayout) rootView, binding_appbar, rbFiveSecond,
          rbOneSecond, rbSwitchManual, rbThreeSecond, rgSwitchMode, wordsListView);
    }
    // id still holds the id of the lookup that failed; for example, if only the radio group is
    // absent it is R.id.rg_switch_mode, and getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
