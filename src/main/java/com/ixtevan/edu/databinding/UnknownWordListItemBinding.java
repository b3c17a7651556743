/*
 * Binds the unknown_word_list_item layout: a RelativeLayout root with two LinearLayouts and two
 * TextViews. inflate produces the view tree, and bind finds the four children by id in order. bind
 * throws a NullPointerException with the resource name of the first missing one. A binding is
 * created only after all four lookups succeed, and its fields never change afterwards.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class UnknownWordListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * Declared as LinearLayout, so the view carrying iv_go_forward in the layout must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout ivGoForward;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvWordCount;

  private UnknownWordListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull LinearLayout ivGoForward,
      @NonNull TextView tvBookName, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.ivGoForward = ivGoForward;
    this.tvBookName = tvBookName;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnknownWordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnknownWordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root layout params derived from
    // parent without attaching it. When attachToParent is true, the following addView does the
    // attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.unknown_word_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnknownWordListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.iv_go_forward;
      // A view with this id but of another class fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout ivGoForward = ViewBindings.findChildViewById(rootView, id);
      if (ivGoForward == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded.
      return new UnknownWordListItemBinding((RelativeLayout) rootView, categoryContainer,
          ivGoForward, tvBookName, tvWordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
