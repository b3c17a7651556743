/*
 * Binds the activity_found_password layout under a LinearLayout root: a toolbar bound as
 * AppToolbarBinding, a Button, four EditText fields (editPhone, editSmsCode, editPassword,
 * editConfirmPassword) and a TextView. inflate builds the tree and hands it to bind. bind collects
 * the seven children, stopping and throwing with the missing view's resource name at the first one
 * it cannot find.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityFoundPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final Button btnModifyPassword;

  /**
   * All four EditText fields share one type, so the order of the constructor's parameters and of
   * the call in bind is the only thing tying each field to its view.
   */
  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSmsCode;

  /**
   * Bound as a TextView, so the layout element must be a TextView or a subclass of it, such as
   * Button, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvRequestSms;

  private ActivityFoundPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarBinding appbar, @NonNull Button btnModifyPassword,
      @NonNull EditText editConfirmPassword, @NonNull EditText editPassword,
      @NonNull EditText editPhone, @NonNull EditText editSmsCode, @NonNull TextView tvRequestSms) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnModifyPassword = btnModifyPassword;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.editSmsCode = editSmsCode;
    this.tvRequestSms = tvRequestSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoundPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoundPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it once inflation is
    // done.
    View root = inflater.inflate(R.layout.activity_found_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoundPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the fields' alphabetical order, so a missing edit_confirm_password is found
    // and reported before edit_password or edit_phone are checked.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      id = R.id.btn_modify_password;
      Button btnModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPassword == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_sms_code;
      EditText editSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (editSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_request_sms;
      TextView tvRequestSms = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestSms == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, even when all seven children were
      // found.
      return new ActivityFoundPasswordBinding((LinearLayout) rootView, binding_appbar,
          btnModifyPassword, editConfirmPassword, editPassword, editPhone, editSmsCode,
          tvRequestSms);
    }
    // id holds the id of the lookup that broke out, and getResourceName turns it into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
