/*
 * Binds the unit_word_list_item layout, whose LinearLayout root holds two ImageViews, three
 * TextViews and a nested LinearLayout. The inflate overloads only create the view tree; bind does
 * the checking by finding the six required children by id in a fixed order. The first child that
 * cannot be found stops the search and leads to a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class UnitWordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStudyMark;

  @NonNull
  public final ImageView ivWordStudyState;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordMean;

  @NonNull
  public final TextView tvWordRoot;

  /**
   * A separate LinearLayout found by its own id, distinct from the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout wordContainer;

  private UnitWordListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStudyMark,
      @NonNull ImageView ivWordStudyState, @NonNull TextView tvWord,
      @NonNull TextView tvWordMean, @NonNull TextView tvWordRoot,
      @NonNull LinearLayout wordContainer) {
    this.rootView = rootView;
    this.ivStudyMark = ivStudyMark;
    this.ivWordStudyState = ivWordStudyState;
    this.tvWord = tvWord;
    this.tvWordMean = tvWordMean;
    this.tvWordRoot = tvWordRoot;
    this.wordContainer = wordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; attachToParent is carried
    // out by the explicit addView below.
    View root = inflater.inflate(R.layout.unit_word_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWordListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Each lookup sets id first, so that if the view is absent the exception below reports this
      // exact id.
      id = R.id.iv_study_mark;
      ImageView ivStudyMark = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyMark == null) {
        break missingId;
      }

      id = R.id.iv_word_study_state;
      ImageView ivWordStudyState = ViewBindings.findChildViewById(rootView, id);
      if (ivWordStudyState == null) {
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

      id = R.id.tv_word_root;
      TextView tvWordRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvWordRoot == null) {
        break missingId;
      }

      id = R.id.word_container;
      // A view with id word_container that is not a LinearLayout throws ClassCastException at this
      // assignment.
      LinearLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      return new UnitWordListItemBinding((LinearLayout) rootView, ivStudyMark, ivWordStudyState,
          tvWord, tvWordMean, tvWordRoot, wordContainer);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
