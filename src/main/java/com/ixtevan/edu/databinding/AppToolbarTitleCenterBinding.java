/*
 * Binds the app_toolbar_title_center layout, a RelativeLayout root with a back ImageView and two
 * TextViews for a book name and a subtitle. inflate builds the layout and passes its root to bind.
 * bind checks the three children in order and constructs the binding.
 * ActivityWordDetailBinding.bind calls bind on its appbar child, so a missing view here fails that
 * screen's binding too. The exception is a NullPointerException naming the first missing id.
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

public final class AppToolbarTitleCenterBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as the RelativeLayout that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private AppToolbarTitleCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvBookName, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBookName = tvBookName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root while a non-null parent still supplies layout
    // params; attaching is done below.
    View root = inflater.inflate(R.layout.app_toolbar_title_center, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarTitleCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run back icon, book name, subtitle, and the first absent one in that order is the
      // one reported.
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

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new AppToolbarTitleCenterBinding((RelativeLayout) rootView, ivBack, tvBookName,
          tvSubTitle);
    }
    // id names the failed lookup, e.g. R.id.tv_sub_title, which getResourceName renders as a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
