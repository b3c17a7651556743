/*
 * Wraps the app_toolbar_word_top layout as a binding whose fields are set once and never change: a
 * RelativeLayout holding a back ImageView plus title and subtitle TextViews. inflate builds the
 * view tree and forwards it to bind. bind resolves the three ids in a fixed order and either
 * returns the binding or throws, naming the first missing id.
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

public final class AppToolbarWordTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private AppToolbarWordTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarWordTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the unparented case; the returned root is detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarWordTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so only the explicit addView below attaches the root. With
    // attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.app_toolbar_word_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarWordTopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the children of rootView, so a view is found only if it lies
      // below the root, never if it is the root itself.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind does not have a
      // RelativeLayout root.
      return new AppToolbarWordTopBinding((RelativeLayout) rootView, ivBack, tvSubTitle, tvTitle);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null. For example, a
    // missing tv_sub_title yields a message ending in id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
