/*
 * Binds the app_toolbar layout, an AppBarLayout root with one MaterialToolbar.
 * ActivityWordCardBinding.bind calls bind on its appbar child, so this class is also used as a
 * nested binding. bind throws a NullPointerException naming the toolbar id if it is absent.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixtevan.edu.R;

public final class AppToolbarBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as the AppBarLayout that bind casts it to.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppToolbarBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.app_toolbar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // If the view with this id is not a MaterialToolbar, the assignment throws
      // ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not an AppBarLayout, such as when bind is
      // handed the wrong view.
      return new AppToolbarBinding((AppBarLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
