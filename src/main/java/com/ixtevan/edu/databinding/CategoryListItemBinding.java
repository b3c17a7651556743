/*
 * Binds the category_list_item layout: a LinearLayout root holding a category_container
 * LinearLayout, two TextViews and a nested SwipeRecyclerView. inflate forwards the new tree to
 * bind. bind resolves the four ids in order and throws naming the first missing one, so a returned
 * binding holds no null field.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A list nested inside each category row; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final SwipeRecyclerView bookListView;

  /**
   * Found as a child by id, so it is always a separate view from rootView.
   */
  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCategoryStat;

  private CategoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView bookListView, @NonNull LinearLayout categoryContainer,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCategoryStat) {
    this.rootView = rootView;
    this.bookListView = bookListView;
    this.categoryContainer = categoryContainer;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryStat = tvCategoryStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.book_list_view;
      // The generic lookup hands back the view typed as SwipeRecyclerView; if the view with this
      // id is of another class, the assignment fails with ClassCastException.
      SwipeRecyclerView bookListView = ViewBindings.findChildViewById(rootView, id);
      if (bookListView == null) {
        break missingId;
      }

      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_category_stat;
      TextView tvCategoryStat = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryStat == null) {
        break missingId;
      }

      return new CategoryListItemBinding((LinearLayout) rootView, bookListView, categoryContainer,
          tvCategoryName, tvCategoryStat);
    }
    // id is the last one assigned before the break. For example, if tv_category_name is missing,
    // tv_category_stat is never searched and the message names tv_category_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
