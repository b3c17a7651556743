/*
 * Binds a category_book_list_item row, a LinearLayout holding five TextViews, into final fields
 * that callers read directly. Control always flows from inflate to bind. bind resolves
 * tv_add_plan, tv_book_name, tv_book_stat, tv_buy and tv_to_study in that order and stops at the
 * first one that is absent. getRoot then returns the row view for the caller to place.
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

public final class CategoryBookListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddPlan;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookStat;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvToStudy;

  private CategoryBookListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddPlan,
      @NonNull TextView tvBookName, @NonNull TextView tvBookStat, @NonNull TextView tvBuy,
      @NonNull TextView tvToStudy) {
    this.rootView = rootView;
    this.tvAddPlan = tvAddPlan;
    this.tvBookName = tvBookName;
    this.tvBookStat = tvBookStat;
    this.tvBuy = tvBuy;
    this.tvToStudy = tvToStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. attachToParent true with a null parent ends in
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.category_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBookListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // Each view found is held in a local so the constructor can receive all five at once; a break
    // leaves the earlier locals unused.
    missingId: {
      id = R.id.tv_add_plan;
      TextView tvAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlan == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_stat;
      TextView tvBookStat = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStat == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_to_study;
      TextView tvToStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvToStudy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind came from a layout
      // whose root is not a LinearLayout.
      return new CategoryBookListItemBinding((LinearLayout) rootView, tvAddPlan, tvBookName,
          tvBookStat, tvBuy, tvToStudy);
    }
    // With tv_buy missing, id still equals R.id.tv_buy here, and the message ends with id/tv_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
