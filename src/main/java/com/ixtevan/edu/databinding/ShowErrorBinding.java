/*
 * Inflates or wraps the show_error layout and holds typed references to its reload button, error
 * container and error text view, under a RelativeLayout root. Both inflate overloads end in bind,
 * which finds every child by id in a fixed order before it builds the object. An instance
 * therefore carries only non-null views, and a layout lacking one of the ids makes bind throw
 * instead of returning a partial binding.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ShowErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView tvErrorInfo;

  private ShowErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReload,
      @NonNull LinearLayout errorContainer, @NonNull TextView tvErrorInfo) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.errorContainer = errorContainer;
    this.tvErrorInfo = tvErrorInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no container to take layout params from, and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the addView call below does that. The root still
    // gets its layout params from parent. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.show_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowErrorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ShowErrorBinding((RelativeLayout) rootView, btnReload, errorContainer,
          tvErrorInfo);
    }
    // getResourceName turns the int into its full package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
