/*
 * Binds the user_book_list_item layout, a LinearLayout root containing a RecyclerView and three
 * TextViews. inflate creates the tree and passes the root to bind. bind finds the four children by
 * id in order and throws a NullPointerException naming the first id it cannot find. The
 * userBookContainer field is not looked up; it is the root itself, so it and getRoot() refer to
 * the same LinearLayout.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class UserBookListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView bookIndexListView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvToStudy;

  @NonNull
  public final LinearLayout userBookContainer;

  private UserBookListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookIndexListView, @NonNull TextView tvBookName,
      @NonNull TextView tvExpand, @NonNull TextView tvToStudy,
      @NonNull LinearLayout userBookContainer) {
    this.rootView = rootView;
    this.bookIndexListView = bookIndexListView;
    this.tvBookName = tvBookName;
    this.tvExpand = tvExpand;
    this.tvToStudy = tvToStudy;
    this.userBookContainer = userBookContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBookListItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.book_index_list_view;
      // Typed RecyclerView; a view of another class under this id throws ClassCastException at
      // assignment.
      RecyclerView bookIndexListView = ViewBindings.findChildViewById(rootView, id);
      if (bookIndexListView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_to_study;
      TextView tvToStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvToStudy == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so no id is set for it and it can never be
      // the one named in the error. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout userBookContainer = (LinearLayout) rootView;

      return new UserBookListItemBinding((LinearLayout) rootView, bookIndexListView, tvBookName,
          tvExpand, tvToStudy, userBookContainer);
    }
    // id is the last lookup attempted. For example, it holds tv_expand when book_index_list_view
    // and tv_book_name were found but tv_expand was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
