/*
 * Binds the unit_word_card_item layout: a RelativeLayout root with an ImageView, three Buttons, a
 * LinearLayout and two TextViews, all reached through the public final fields. inflate builds the
 * view tree and hands its root to bind. bind looks up the seven ids one after another and stops at
 * the first one that is absent. The private constructor runs only when all seven resolve, so
 * callers never see a binding with a null field.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class UnitWordCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayWord;

  /**
   * Declared as Button, so the view with this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button rbAmbiguous;

  @NonNull
  public final Button rbRemember;

  @NonNull
  public final Button rbUnknown;

  @NonNull
  public final LinearLayout rgLearnMark;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordMean;

  private UnitWordCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlayWord, @NonNull Button rbAmbiguous, @NonNull Button rbRemember,
      @NonNull Button rbUnknown, @NonNull LinearLayout rgLearnMark, @NonNull TextView tvWord,
      @NonNull TextView tvWordMean) {
    this.rootView = rootView;
    this.ivPlayWord = ivPlayWord;
    this.rbAmbiguous = rbAmbiguous;
    this.rbRemember = rbRemember;
    this.rbUnknown = rbUnknown;
    this.rgLearnMark = rgLearnMark;
    this.tvWord = tvWord;
    this.tvWordMean = tvWordMean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWordCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWordCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_word_card_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWordCardItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The lookup order decides only which id is reported. If both iv_play_word and tv_word are
      // absent, the error names iv_play_word because it is checked first.
      id = R.id.iv_play_word;
      ImageView ivPlayWord = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWord == null) {
        break missingId;
      }

      id = R.id.rb_ambiguous;
      Button rbAmbiguous = ViewBindings.findChildViewById(rootView, id);
      if (rbAmbiguous == null) {
        break missingId;
      }

      id = R.id.rb_remember;
      Button rbRemember = ViewBindings.findChildViewById(rootView, id);
      if (rbRemember == null) {
        break missingId;
      }

      id = R.id.rb_unknown;
      Button rbUnknown = ViewBindings.findChildViewById(rootView, id);
      if (rbUnknown == null) {
        break missingId;
      }

      id = R.id.rg_learn_mark;
      // This lookup is typed LinearLayout. A view of another class under this id fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout rgLearnMark = ViewBindings.findChildViewById(rootView, id);
      if (rgLearnMark == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_mean;
      TextView tvWordMean = ViewBindings.findChildViewById(rootView, id);
      if (tvWordMean == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups have succeeded, so a wrong
      // root type shows up only when no child is missing.
      return new UnitWordCardItemBinding((RelativeLayout) rootView, ivPlayWord, rbAmbiguous,
          rbRemember, rbUnknown, rgLearnMark, tvWord, tvWordMean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
