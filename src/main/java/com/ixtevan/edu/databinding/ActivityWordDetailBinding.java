/*
 * Holds typed references to the views of the activity_word_detail layout: the toolbar, a search
 * field with its clear icon and search label, three radio buttons in a group, an error container
 * with its text, and a WebView. inflate builds the layout and passes its root to bind. bind checks
 * eleven children in a fixed order and passes them to the private constructor. The appbar is
 * wrapped in an AppToolbarTitleCenterBinding, so its back icon and titles are reached through
 * appbar. A missing child ends binding with a NullPointerException naming the first absent id. All
 * fields are final and set once per binding.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityWordDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as the LinearLayout that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose ivBack, tvBookName and tvSubTitle were each checked by
   * AppToolbarTitleCenterBinding.bind before this object was built.
   */
  @NonNull
  public final AppToolbarTitleCenterBinding appbar;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final RadioButton rbDetailChinese;

  @NonNull
  public final RadioButton rbDetailEnglish;

  @NonNull
  public final RadioButton rbDetailSample;

  @NonNull
  public final RadioGroup rgSwitchLanguage;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with all twelve references already checked
   * non-null.
   */
  private ActivityWordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarTitleCenterBinding appbar, @NonNull LinearLayout errorContainer,
      @NonNull EditText etSearchWord, @NonNull ImageView ivClearSearch,
      @NonNull RadioButton rbDetailChinese, @NonNull RadioButton rbDetailEnglish,
      @NonNull RadioButton rbDetailSample, @NonNull RadioGroup rgSwitchLanguage,
      @NonNull TextView tvErrorInfo, @NonNull TextView tvSearch, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.errorContainer = errorContainer;
    this.etSearchWord = etSearchWord;
    this.ivClearSearch = ivClearSearch;
    this.rbDetailChinese = rbDetailChinese;
    this.rbDetailEnglish = rbDetailEnglish;
    this.rbDetailSample = rbDetailSample;
    this.rgSwitchLanguage = rgSwitchLanguage;
    this.tvErrorInfo = tvErrorInfo;
    this.tvSearch = tvSearch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and has no parent-derived layout params; the caller
    // adds getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params but returns the layout root itself,
    // which bind needs; attaching happens just below.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.appbar;
      // Looked up as a plain View and then bound by AppToolbarTitleCenterBinding.bind, which
      // throws with the id of any of its own missing children, so a broken toolbar fails before
      // the lookups below run.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      AppToolbarTitleCenterBinding binding_appbar = AppToolbarTitleCenterBinding.bind(appbar);

      // Lookups run in this fixed order, and only the first absent view is reported; if both
      // et_search_word and web_view are missing, the message names et_search_word.
      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.et_search_word;
      EditText etSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (etSearchWord == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.rb_detail_chinese;
      RadioButton rbDetailChinese = ViewBindings.findChildViewById(rootView, id);
      if (rbDetailChinese == null) {
        break missingId;
      }

      id = R.id.rb_detail_english;
      RadioButton rbDetailEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbDetailEnglish == null) {
        break missingId;
      }

      id = R.id.rb_detail_sample;
      RadioButton rbDetailSample = ViewBindings.findChildViewById(rootView, id);
      if (rbDetailSample == null) {
        break missingId;
      }

      id = R.id.rg_switch_language;
      RadioGroup rgSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_word_detail is not a
      // LinearLayout.
      return new ActivityWordDetailBinding((LinearLayout) rootView, binding_appbar, errorContainer,
          etSearchWord, ivClearSearch, rbDetailChinese, rbDetailEnglish, rbDetailSample,
          rgSwitchLanguage, tvErrorInfo, tvSearch, webView);
    }
    // getResourceName converts the failed id, for example R.id.web_view, into its
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
