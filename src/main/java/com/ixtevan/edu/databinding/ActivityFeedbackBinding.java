/*
 * Binds the activity_feedback layout: a toolbar bound as AppToolbarBinding, a submit Button and
 * two EditText fields under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind finds each child by id in field order and throws, naming the resource, at the first one it
 * cannot find.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbarBinding appbar;

  @NonNull
  public final Button btnSubmit;

  /**
   * etFeedback and etPhone are both EditText, so the constructor call in bind must keep them in
   * this order; if they were swapped, each field would point at the other box.
   */
  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etPhone;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarBinding appbar,
      @NonNull Button btnSubmit, @NonNull EditText etFeedback, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_appbar = AppToolbarBinding.bind(appbar);

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, or bind throws ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, binding_appbar, btnSubmit,
          etFeedback, etPhone);
    }
    // If et_phone is missing but the three earlier views are found, id holds et_phone's id and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
