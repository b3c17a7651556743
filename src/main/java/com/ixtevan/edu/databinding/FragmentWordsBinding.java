/*
 * Binds the fragment_words layout, a LinearLayout root with one RecyclerView, through the same
 * inflate-then-bind path as the other bindings here.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class FragmentWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wordsListView;

  private FragmentWordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView wordsListView) {
    this.rootView = rootView;
    this.wordsListView = wordsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after a break can name the id that failed.
    int id;
    missingId: {
      id = R.id.words_list_view;
      // The words_list_view id is also bound in three other layouts, as a SwipeRecyclerView in the
      // word list one. The lookup searches only below this rootView, so only this tree's match
      // counts, and it must be a RecyclerView.
      RecyclerView wordsListView = ViewBindings.findChildViewById(rootView, id);
      if (wordsListView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; a different root class fails with ClassCastException.
      return new FragmentWordsBinding((LinearLayout) rootView, wordsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
