/*
 * Binds the app_toolbar2 layout, whose AppBarLayout root holds a Toolbar and a subtitle TextView.
 * inflate builds the layout and passes it to bind, which finds both children or throws a
 * NullPointerException naming the first one missing.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixtevan.edu.R;

/**
 * 可显示子标题的Toolbar
 */
public final class AppToolbar2Binding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as the AppBarLayout that bind casts it to.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private; instances come only from bind once both children are found.
   */
  private AppToolbar2Binding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the toolbar root itself while a non-null parent still supplies layout
    // params; attaching is done below.
    View root = inflater.inflate(R.layout.app_toolbar2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or it throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbar2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an AppBarLayout.
      return new AppToolbar2Binding((AppBarLayout) rootView, toolbar, tvSubTitle);
    }
    // id is whichever lookup failed, e.g. R.id.tv_sub_title if only the subtitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
