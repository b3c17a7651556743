/*
 * Binds the test_word_index_list_item layout: a LinearLayout root holding a RadioButton and a
 * plain View, both found by id. inflate creates the views and passes the root to bind, which
 * checks both children before it builds the binding. The container field is not looked up by id:
 * it is the root itself, so container and getRoot() return the same object.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class TestWordIndexListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton tvWordIndex;

  @NonNull
  public final View vvDashLine;

  private TestWordIndexListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RadioButton tvWordIndex,
      @NonNull View vvDashLine) {
    this.rootView = rootView;
    this.container = container;
    this.tvWordIndex = tvWordIndex;
    this.vvDashLine = vvDashLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestWordIndexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWordIndexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_word_index_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWordIndexListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_word_index;
      // The found view is cast to RadioButton on assignment. A view of another type with this id
      // throws ClassCastException and never reaches the null check.
      RadioButton tvWordIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvWordIndex == null) {
        break missingId;
      }

      id = R.id.vv_dash_line;
      // Typed as plain View, so any widget with this id is accepted.
      View vvDashLine = ViewBindings.findChildViewById(rootView, id);
      if (vvDashLine == null) {
        break missingId;
      }

      return new TestWordIndexListItemBinding((LinearLayout) rootView, container, tvWordIndex,
          vvDashLine);
    }
    // id still holds the last lookup tried. For example, if the RadioButton was found but the dash
    // line was not, it holds vv_dash_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
