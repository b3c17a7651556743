/*
 * Holds typed references to the views of the activity_word_remember_top_list layout: the toolbar,
 * a RecyclerView, a footer with avatar, name, date, rank-number and count texts. inflate builds
 * the layout and passes its root to bind. bind looks up the eight children in order and gives them
 * to the private constructor. The appbar is passed to AppToolbarWordTopBinding.bind, and the
 * resulting binding is stored in appbar. A missing child stops binding with a NullPointerException
 * that names its id. The references are final and fixed for the life of the binding.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityWordRememberTopListBinding implements ViewBinding {
  /**
   * Layout root, exposed by getRoot as the LinearLayout that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built from the appbar child by AppToolbarWordTopBinding.bind; its views are reached
   * through this field.
   */
  @NonNull
  public final AppToolbarWordTopBinding appbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout listFooter;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTopNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final RecyclerView wordTopListView;

  /**
   * Private, so every instance is produced by bind after all nine references have been found.
   */
  private ActivityWordRememberTopListBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarWordTopBinding appbar, @NonNull ImageView ivAvatar,
      @NonNull RelativeLayout listFooter, @NonNull TextView tvDate, @NonNull TextView tvTopNum,
      @NonNull TextView tvUserName, @NonNull TextView tvWordCount,
      @NonNull RecyclerView wordTopListView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivAvatar = ivAvatar;
    this.listFooter = listFooter;
    this.tvDate = tvDate;
    this.tvTopNum = tvTopNum;
    this.tvUserName = tvUserName;
    this.tvWordCount = tvWordCount;
    this.wordTopListView = wordTopListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordRememberTopListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordRememberTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while still letting a non-null
    // parent supply layout params; attachment is done separately.
    View root = inflater.inflate(R.layout.activity_word_remember_top_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordRememberTopListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.appbar;
      // The appbar is found as a plain View because its typed children are bound by
      // AppToolbarWordTopBinding.bind on the next line.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarWordTopBinding binding_appbar = AppToolbarWordTopBinding.bind(appbar);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Checks run in this order, so the first absent id is the one reported; with both
      // list_footer and tv_date missing, the message names list_footer.
      id = R.id.list_footer;
      RelativeLayout listFooter = ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_top_num;
      TextView tvTopNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.word_top_list_view;
      RecyclerView wordTopListView = ViewBindings.findChildViewById(rootView, id);
      if (wordTopListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityWordRememberTopListBinding((LinearLayout) rootView, binding_appbar,
          ivAvatar, listFooter, tvDate, tvTopNum, tvUserName, tvWordCount, wordTopListView);
    }
    // id holds the failed lookup, for example R.id.tv_word_count, and getResourceName gives its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
