/*
 * Gives typed access to the activity_unregister_account layout: a toolbar sub-binding, a button,
 * two EditText fields and a text view. inflate builds the tree from that layout, and bind looks up
 * the five ids in order and throws on the first absent one. So a returned binding always holds all
 * five views.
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

public final class ActivityUnregisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final Button btnUnregister;

  /**
   * Holds only a reference to the field. bind neither reads nor changes its text, so any content
   * comes from the layout or from the caller.
   */
  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final TextView tvRequestSms;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ActivityUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarBinding appbar, @NonNull Button btnUnregister,
      @NonNull EditText editPhone, @NonNull EditText editSmsCode, @NonNull TextView tvRequestSms) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnUnregister = btnUnregister;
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
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout parameters only; when attachToParent is true the root is added
    // below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      // Checked right after the toolbar. Example: with btn_unregister absent, the message names
      // btn_unregister and edit_phone is never looked up.
      id = R.id.btn_unregister;
      Button btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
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

      // The root must be a LinearLayout; the cast fails with ClassCastException only after all
      // five views were found.
      return new ActivityUnregisterAccountBinding((LinearLayout) rootView, binding_appbar,
          btnUnregister, editPhone, editSmsCode, tvRequestSms);
    }
    // id holds the first id that was not found, turned into the package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
