/*
 * Binds the fragment_word_list layout, whose only required child is a SwipeRecyclerView from the
 * com.yanzhenjie recyclerview library under a RelativeLayout root. Inflate and bind work as in the
 * other bindings here and throw if the list is missing.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentWordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRecyclerView wordsListView;

  private FragmentWordListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRecyclerView wordsListView) {
    this.rootView = rootView;
    this.wordsListView = wordsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the code below still knows which
    // id failed.
    int id;
    missingId: {
      id = R.id.words_list_view;
      // A plain RecyclerView with this id is not a SwipeRecyclerView and fails with
      // ClassCastException here.
      SwipeRecyclerView wordsListView = ViewBindings.findChildViewById(rootView, id);
      if (wordsListView == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout.
      return new FragmentWordListBinding((RelativeLayout) rootView, wordsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
