/*
 * Binds the payment result layout's views to typed fields: inflate builds the tree unattached and
 * passes it to bind, which finds the included toolbar, the back button, the state image and the
 * two texts below the root. The toolbar is bound in turn through AppToolbarBinding, so its inner
 * views sit behind appbar. If any view is missing, bind throws, naming the first id not found.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

/**
 * Typed handle on the payment result layout: an included toolbar, the state icon and texts, and
 * the back button.
 */
public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPayInfo;

  private ActivityPayResultBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarBinding appbar,
      @NonNull Button btnBack, @NonNull ImageView ivState, @NonNull TextView tvOrderState,
      @NonNull TextView tvPayInfo) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.ivState = ivState;
    this.tvOrderState = tvOrderState;
    this.tvPayInfo = tvPayInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; with attachToParent true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id naming the first missing view in the order
    // appbar, btn_back, iv_state, tv_order_state, tv_pay_info.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Only the included layout's root is found here; binding it to AppToolbarBinding reaches the
      // toolbar's own views.
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ActivityPayResultBinding((LinearLayout) rootView, binding_appbar, btnBack, ivState,
          tvOrderState, tvPayInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
