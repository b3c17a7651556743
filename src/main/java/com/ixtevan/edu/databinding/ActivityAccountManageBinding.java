/*
 * Gives typed access to the views of the activity_account_manage layout. inflate turns the layout
 * into a view tree and hands it to bind. bind looks up each required child by id and packs the
 * views into one immutable object with a LinearLayout root, wrapping the nested appbar in its own
 * AppToolbarBinding. Callers use either inflate or bind on an existing tree; both paths end in
 * bind, which throws if an expected view is absent.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;
import com.ixtevan.edu.widget.ClipPathCircleImage;

public final class ActivityAccountManageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a raw view, so the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnUnregister;

  @NonNull
  public final EditText editAge;

  @NonNull
  public final EditText editNickName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSex;

  /**
   * Typed as the custom ClipPathCircleImage. If the view under iv_avatar is some other class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClipPathCircleImage ivAvatar;

  /**
   * Bound as an ImageView, so the layout's view under tv_modify_password must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvModifyPassword;

  private ActivityAccountManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarBinding appbar, @NonNull Button btnLogout, @NonNull Button btnUnregister,
      @NonNull EditText editAge, @NonNull EditText editNickName, @NonNull EditText editPhone,
      @NonNull EditText editSex, @NonNull ClipPathCircleImage ivAvatar,
      @NonNull ImageView tvModifyPassword) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnLogout = btnLogout;
    this.btnUnregister = btnUnregister;
    this.editAge = editAge;
    this.editNickName = editNickName;
    this.editPhone = editPhone;
    this.editSex = editSex;
    this.ivAvatar = ivAvatar;
    this.tvModifyPassword = tvModifyPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after the
    // inflater has used parent only to work out layout params.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. When a lookup breaks out of this block, id still
    // names the missing view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining lookups continue.
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_unregister;
      Button btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.edit_age;
      EditText editAge = ViewBindings.findChildViewById(rootView, id);
      if (editAge == null) {
        break missingId;
      }

      id = R.id.edit_nick_name;
      EditText editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_sex;
      EditText editSex = ViewBindings.findChildViewById(rootView, id);
      if (editSex == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ClipPathCircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      ImageView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException even when every child is found.
      return new ActivityAccountManageBinding((LinearLayout) rootView, binding_appbar, btnLogout,
          btnUnregister, editAge, editNickName, editPhone, editSex, ivAvatar, tvModifyPassword);
    }
    // Reached only through a break. getResourceName turns the last id tried into its full resource
    // name, so a missing edit_age is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
