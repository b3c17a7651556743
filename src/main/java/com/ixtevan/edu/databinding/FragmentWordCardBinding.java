/*
 * Binds the fragment_word_card layout: its LinearLayout root, a RadioGroup with four RadioButtons,
 * and a RecyclerView. Inflation and an existing tree both go through bind, which resolves every
 * view by id before the constructor runs, so no field is ever left null.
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

public final class FragmentWordCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private FragmentWordCardBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbFiveSecond, @NonNull RadioButton rbOneSecond,
      @NonNull RadioButton rbSwitchManual, @NonNull RadioButton rbThreeSecond,
      @NonNull RadioGroup rgSwitchMode, @NonNull RecyclerView wordsListView) {
    this.rootView = rootView;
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
  public static FragmentWordCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still lets it build the root's
    // layout params, and addView attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_word_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.rb_five_second;
      // Each radio button is looked up from the root rather than through rgSwitchMode, so bind
      // checks only that the ids exist below the root, not that the buttons belong to the group.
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
      // A view with this id that is not a RadioGroup fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      RadioGroup rgSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitchMode == null) {
        break missingId;
      }

      id = R.id.words_list_view;
      RecyclerView wordsListView = ViewBindings.findChildViewById(rootView, id);
      if (wordsListView == null) {
        break missingId;
      }

      // The cast makes a non-LinearLayout root fail here even though all six children were found.
      return new FragmentWordCardBinding((LinearLayout) rootView, rbFiveSecond, rbOneSecond,
          rbSwitchManual, rbThreeSecond, rgSwitchMode, wordsListView);
    }
    // The first missing id in lookup order is named; for example, rb_five_second is reported
    // before rb_one_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
