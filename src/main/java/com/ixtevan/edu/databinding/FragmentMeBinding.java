/*
 * Binds the fragment_me screen: a RelativeLayout root with an avatar container, a
 * ClipPathCircleImage avatar, six RelativeLayout rows, a nickname TextView and an app version
 * TextView. inflate creates the tree, and bind resolves all ten ids one after another. bind either
 * returns a binding whose fields are all non-null or throws with the resource name of the first
 * missing id. The binding holds references only and sets no text, image or listener; filling those
 * in is left to whoever holds it.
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
import com.ixtevan.edu.widget.ClipPathCircleImage;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * avatarContainer and ivAvatar are looked up separately, and each must exist somewhere below the
   * root.
   */
  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final ClipPathCircleImage ivAvatar;

  /**
   * Despite the iv prefix, this field and the five after it are RelativeLayouts, so ImageView
   * methods are not available on them.
   */
  @NonNull
  public final RelativeLayout ivFeedback;

  @NonNull
  public final RelativeLayout ivServiceProtocol;

  @NonNull
  public final RelativeLayout ivSpecification;

  @NonNull
  public final RelativeLayout ivSystemInfo;

  @NonNull
  public final RelativeLayout ivUserAccount;

  @NonNull
  public final RelativeLayout ivUserProtocol;

  /**
   * textNickName and tvAppVersion are the only TextViews here; their text comes from callers, not
   * from this binding.
   */
  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Private: only bind constructs it, once all ten views are found, so no field is ever null.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout avatarContainer, @NonNull ClipPathCircleImage ivAvatar,
      @NonNull RelativeLayout ivFeedback, @NonNull RelativeLayout ivServiceProtocol,
      @NonNull RelativeLayout ivSpecification, @NonNull RelativeLayout ivSystemInfo,
      @NonNull RelativeLayout ivUserAccount, @NonNull RelativeLayout ivUserProtocol,
      @NonNull TextView textNickName, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.ivAvatar = ivAvatar;
    this.ivFeedback = ivFeedback;
    this.ivServiceProtocol = ivServiceProtocol;
    this.ivSpecification = ivSpecification;
    this.ivSystemInfo = ivSystemInfo;
    this.ivUserAccount = ivUserAccount;
    this.ivUserProtocol = ivUserProtocol;
    this.textNickName = textNickName;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // Ten lookups run in the same order as the fields, and each one searches the tree; keeping the
    // binding avoids repeating them.
    missingId: {
      id = R.id.avatar_container;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ClipPathCircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      // Assigning to RelativeLayout throws ClassCastException if the view with this id in the
      // layout is of another class.
      RelativeLayout ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_service_protocol;
      RelativeLayout ivServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceProtocol == null) {
        break missingId;
      }

      id = R.id.iv_specification;
      RelativeLayout ivSpecification = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecification == null) {
        break missingId;
      }

      id = R.id.iv_system_info;
      RelativeLayout ivSystemInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemInfo == null) {
        break missingId;
      }

      id = R.id.iv_user_account;
      RelativeLayout ivUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAccount == null) {
        break missingId;
      }

      id = R.id.iv_user_protocol;
      RelativeLayout ivUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProtocol == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      TextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout fails with ClassCastException when bind is handed a
      // view from a layout with a different root type.
      return new FragmentMeBinding((RelativeLayout) rootView, avatarContainer, ivAvatar, ivFeedback,
          ivServiceProtocol, ivSpecification, ivSystemInfo, ivUserAccount, ivUserProtocol,
          textNickName, tvAppVersion);
    }
    // If iv_system_info is the first absent view, the five views before it were found but are
    // dropped, and the message ends with id/iv_system_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
