/*
 * Binds the popup_speed_window layout, whose five required children are text views with ids
 * tv_speed_08 through tv_speed_12. bind looks them up in ascending id-name order and throws on the
 * first that is absent. Otherwise it passes all five, with the root cast to LinearLayout, to the
 * private constructor. The inflate overloads inflate the layout, optionally attach it and return
 * what bind builds.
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

public final class PopupSpeedWindowBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts whatever view it receives to LinearLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpeed08;

  @NonNull
  public final TextView tvSpeed09;

  @NonNull
  public final TextView tvSpeed10;

  @NonNull
  public final TextView tvSpeed11;

  @NonNull
  public final TextView tvSpeed12;

  private PopupSpeedWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpeed08,
      @NonNull TextView tvSpeed09, @NonNull TextView tvSpeed10, @NonNull TextView tvSpeed11,
      @NonNull TextView tvSpeed12) {
    this.rootView = rootView;
    this.tvSpeed08 = tvSpeed08;
    this.tvSpeed09 = tvSpeed09;
    this.tvSpeed10 = tvSpeed10;
    this.tvSpeed11 = tvSpeed11;
    this.tvSpeed12 = tvSpeed12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only sets layout params because attach is false; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.popup_speed_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeedWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Five lookups run in a row. If tv_speed_10 and tv_speed_12 are both absent, the block breaks
    // at tv_speed_10, tv_speed_12 is never checked, and only tv_speed_10 is reported.
    missingId: {
      id = R.id.tv_speed_08;
      TextView tvSpeed08 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed08 == null) {
        break missingId;
      }

      id = R.id.tv_speed_09;
      TextView tvSpeed09 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed09 == null) {
        break missingId;
      }

      id = R.id.tv_speed_10;
      TextView tvSpeed10 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed10 == null) {
        break missingId;
      }

      id = R.id.tv_speed_11;
      TextView tvSpeed11 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed11 == null) {
        break missingId;
      }

      id = R.id.tv_speed_12;
      TextView tvSpeed12 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed12 == null) {
        break missingId;
      }

      return new PopupSpeedWindowBinding((LinearLayout) rootView, tvSpeed08, tvSpeed09, tvSpeed10,
          tvSpeed11, tvSpeed12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
