/*
 * Binds the registration screen's views to typed fields: the included toolbar, the phone, SMS code
 * and two password fields, the SMS request text and the register button. inflate builds the layout
 * unattached and passes the tree to bind; bind looks up each view below the root in a fixed order
 * and either builds the binding or throws naming the first id it couldn't find. getRoot hands back
 * the LinearLayout root for use as content.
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

/**
 * Holds the activity_register_account views: the toolbar, phone, SMS code, two password fields,
 * the SMS request control and the register button.
 */
public final class ActivityRegisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final TextView tvRequestSms;

  /**
   * Private, so the only way in is bind, which passes only views it has found; every field is
   * therefore non-null.
   */
  private ActivityRegisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarBinding appbar, @NonNull Button btnRegister,
      @NonNull EditText editConfirmPassword, @NonNull EditText editPassword,
      @NonNull EditText editPhone, @NonNull EditText editSmsCode, @NonNull TextView tvRequestSms) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnRegister = btnRegister;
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
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the parent only supplies layout params; a true
    // attachToParent then calls addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on a break it names the first missing view, checked in the
    // order appbar, btn_register, edit_confirm_password, edit_password, edit_phone, edit_sms_code,
    // tv_request_sms.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The include's root is bound to its own AppToolbarBinding, which reaches the toolbar's
      // inner views.
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      // Assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityRegisterAccountBinding((LinearLayout) rootView, binding_appbar,
          btnRegister, editConfirmPassword, editPassword, editPhone, editSmsCode, tvRequestSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
