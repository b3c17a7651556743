/*
 * Binds the activity_test_result layout to typed fields: a toolbar sub-binding, three radio
 * buttons with a radio group, a RecyclerView and five text views. inflate creates the tree from
 * that layout, and bind resolves each id in declaration order and stops at the first absent one.
 * Only a complete set of views reaches the private constructor, so every public field is non-null
 * once a binding exists.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityTestResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses AppToolbarTestResultBinding, not the AppToolbarBinding used by other layouts here, so the
   * view under R.id.appbar must contain whatever views that class requires.
   */
  @NonNull
  public final AppToolbarTestResultBinding appbar;

  /**
   * Each radio button is found on its own by id; bind checks only that the id exists beneath the
   * root, not that the button sits inside rgTestResult.
   */
  @NonNull
  public final RadioButton rbBlankTest;

  @NonNull
  public final RadioButton rbErrorTest;

  @NonNull
  public final RadioButton rbRightTest;

  @NonNull
  public final RadioGroup rgTestResult;

  @NonNull
  public final RecyclerView testResultListView;

  @NonNull
  public final TextView tvBlankCount;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvRightRate;

  @NonNull
  public final TextView tvTestUnit;

  /**
   * Private, so only bind creates instances, once all eleven arguments are known to be non-null.
   */
  private ActivityTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarTestResultBinding appbar, @NonNull RadioButton rbBlankTest,
      @NonNull RadioButton rbErrorTest, @NonNull RadioButton rbRightTest,
      @NonNull RadioGroup rgTestResult, @NonNull RecyclerView testResultListView,
      @NonNull TextView tvBlankCount, @NonNull TextView tvErrorCount, @NonNull TextView tvRightCount,
      @NonNull TextView tvRightRate, @NonNull TextView tvTestUnit) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rbBlankTest = rbBlankTest;
    this.rbErrorTest = rbErrorTest;
    this.rbRightTest = rbRightTest;
    this.rgTestResult = rgTestResult;
    this.testResultListView = testResultListView;
    this.tvBlankCount = tvBlankCount;
    this.tvErrorCount = tvErrorCount;
    this.tvRightCount = tvRightCount;
    this.tvRightRate = tvRightRate;
    this.tvTestUnit = tvTestUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the optional addView below does, and it needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Example: if tv_right_rate is absent, the nine lookups before it have succeeded. id then
    // holds R.id.tv_right_rate when control leaves the block, and tv_test_unit is never searched.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so a view missing inside the toolbar throws from the
      // nested bind first.
      AppToolbarTestResultBinding binding_appbar = AppToolbarTestResultBinding.bind(appbar);

      id = R.id.rb_blank_test;
      RadioButton rbBlankTest = ViewBindings.findChildViewById(rootView, id);
      if (rbBlankTest == null) {
        break missingId;
      }

      id = R.id.rb_error_test;
      RadioButton rbErrorTest = ViewBindings.findChildViewById(rootView, id);
      if (rbErrorTest == null) {
        break missingId;
      }

      id = R.id.rb_right_test;
      RadioButton rbRightTest = ViewBindings.findChildViewById(rootView, id);
      if (rbRightTest == null) {
        break missingId;
      }

      id = R.id.rg_test_result;
      RadioGroup rgTestResult = ViewBindings.findChildViewById(rootView, id);
      if (rgTestResult == null) {
        break missingId;
      }

      id = R.id.test_result_list_view;
      // The found view must be a RecyclerView or a subclass; otherwise the cast here throws
      // ClassCastException rather than the missing-view error.
      RecyclerView testResultListView = ViewBindings.findChildViewById(rootView, id);
      if (testResultListView == null) {
        break missingId;
      }

      id = R.id.tv_blank_count;
      TextView tvBlankCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankCount == null) {
        break missingId;
      }

      id = R.id.tv_error_count;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tv_right_count;
      TextView tvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount == null) {
        break missingId;
      }

      id = R.id.tv_right_rate;
      TextView tvRightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRate == null) {
        break missingId;
      }

      id = R.id.tv_test_unit;
      TextView tvTestUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTestUnit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the LinearLayout cast of the root happens
      // here.
      return new ActivityTestResultBinding((LinearLayout) rootView, binding_appbar, rbBlankTest,
          rbErrorTest, rbRightTest, rgTestResult, testResultListView, tvBlankCount, tvErrorCount,
          tvRightCount, tvRightRate, tvTestUnit);
    }
    // Reports only the id reached last, which is the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
