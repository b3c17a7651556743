/*
 * Binds the fragment_library screen: a RelativeLayout root holding a SwipeRefreshLayout and a
 * RecyclerView named categoryListView. inflate builds the tree, and bind looks up both views below
 * the root. bind returns a binding only when both views exist and throws otherwise. getRoot
 * returns the view for the caller to display.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categoryListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView categoryListView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.categoryListView = categoryListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // In this parentless variant, the root's layout_ attributes are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the root's layout_ attributes. Attaching is left to
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.category_list_view;
      // categoryListView is searched before swipeRefreshLayout, so if both are absent the error
      // names category_list_view.
      RecyclerView categoryListView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The search covers all descendants of the root's children, so the refresh layout is found
      // at any depth below the root.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentLibraryBinding((RelativeLayout) rootView, categoryListView,
          swipeRefreshLayout);
    }
    // The message is built from the resource name, not the integer, so it names, for example,
    // id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
