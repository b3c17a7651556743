/*
 * Binds the fragment_word_same layout: a RelativeLayout root holding two RecyclerViews,
 * sameListView and wordsListView. Both inflate overloads pass the new tree to bind, which finds
 * both lists by id before building the binding, so neither field can be null.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class FragmentWordSameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two list fields share a type, so the constructor's parameter order must match the call in
   * bind, or the lists would be swapped without a compile error.
   */
  @NonNull
  public final RecyclerView sameListView;

  @NonNull
  public final RecyclerView wordsListView;

  private FragmentWordSameBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView sameListView, @NonNull RecyclerView wordsListView) {
    this.rootView = rootView;
    this.sameListView = sameListView;
    this.wordsListView = wordsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordSameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordSameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView adds the root to parent, which therefore must be non-null.
    View root = inflater.inflate(R.layout.fragment_word_same, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordSameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.same_list_view;
      // same_list_view is checked first, so if both lists are missing, only same_list_view is
      // named in the exception.
      RecyclerView sameListView = ViewBindings.findChildViewById(rootView, id);
      if (sameListView == null) {
        break missingId;
      }

      id = R.id.words_list_view;
      RecyclerView wordsListView = ViewBindings.findChildViewById(rootView, id);
      if (wordsListView == null) {
        break missingId;
      }

      return new FragmentWordSameBinding((RelativeLayout) rootView, sameListView, wordsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
