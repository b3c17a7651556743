/*
 * Gives typed, null-checked access to the views of the fragment_study layout. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. Bind looks up
 * each required child by id and passes them to the private constructor, so the result is either a
 * complete binding or an exception. All fields are final and set once, so a binding always refers
 * to the tree it was made from.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class FragmentStudyBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete RelativeLayout type instead of plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookListView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvStartSelect;

  private FragmentStudyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookListView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout searchContainer, @NonNull LinearLayout selectContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvStartSelect) {
    this.rootView = rootView;
    this.bookListView = bookListView;
    this.ivLogo = ivLogo;
    this.searchContainer = searchContainer;
    this.selectContainer = selectContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvStartSelect = tvStartSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's own XML layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.book_list_view;
      // Returns null if no view below rootView has this id. The generic result is cast to
      // RecyclerView, so a match of another class throws ClassCastException instead of breaking
      // out.
      RecyclerView bookListView = ViewBindings.findChildViewById(rootView, id);
      if (bookListView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.select_container;
      LinearLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_start_select;
      TextView tvStartSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSelect == null) {
        break missingId;
      }

      return new FragmentStudyBinding((RelativeLayout) rootView, bookListView, ivLogo,
          searchContainer, selectContainer, swipeRefreshLayout, tvStartSelect);
    }
    // Lookups run in field order, so if iv_logo and tv_start_select are both missing, only iv_logo
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
