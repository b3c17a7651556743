/*
 * Binds the views of the app_toolbar_word_test layout into one object with a public final field
 * per view: a back ImageView and four TextViews under a RelativeLayout root. Both inflate
 * overloads end in bind. bind looks each view up by id once and fails fast if any view is absent,
 * so callers get either a fully filled binding or an exception, never a partly null one. getRoot
 * hands back the root view for the caller to add to the screen.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class AppToolbarWordTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvSubmitTest;

  @NonNull
  public final TextView tvTestName;

  @NonNull
  public final TextView tvUnitTitle;

  /**
   * Private so instances come only from bind, after every view has been checked as non-null.
   */
  private AppToolbarWordTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvBookName, @NonNull TextView tvSubmitTest, @NonNull TextView tvTestName,
      @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBookName = tvBookName;
    this.tvSubmitTest = tvSubmitTest;
    this.tvTestName = tvTestName;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarWordTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarWordTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater builds layout params from it,
    // while attaching is done by hand below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.app_toolbar_word_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarWordTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // The order of lookups decides which id is reported: if iv_back and tv_unit_title are both
    // absent, only iv_back is named.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_submit_test;
      TextView tvSubmitTest = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTest == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose root is not a
      // RelativeLayout.
      return new AppToolbarWordTestBinding((RelativeLayout) rootView, ivBack, tvBookName,
          tvSubmitTest, tvTestName, tvUnitTitle);
    }
    // getResourceName yields a name of the form package:id/tv_book_name, which says more in the
    // crash message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
