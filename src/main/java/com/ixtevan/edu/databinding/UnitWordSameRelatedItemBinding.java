/*
 * Binds the unit_word_same_related_item layout, a LinearLayout root with two TextViews found by
 * id. inflate creates the tree and hands it to bind. bind checks tv_chinese_word and then tv_word,
 * and builds the binding only when both are present.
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

public final class UnitWordSameRelatedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChineseWord;

  @NonNull
  public final TextView tvWord;

  private UnitWordSameRelatedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChineseWord, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.tvChineseWord = tvChineseWord;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWordSameRelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWordSameRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent, when given, only supplies layout params; the view joins it solely
    // through the addView call below.
    View root = inflater.inflate(R.layout.unit_word_same_related_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWordSameRelatedItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // If both ids are missing, the error reports tv_chinese_word, because the block breaks at
      // the first failed lookup.
      id = R.id.tv_chinese_word;
      TextView tvChineseWord = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseWord == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a different root type throws ClassCastException.
      return new UnitWordSameRelatedItemBinding((LinearLayout) rootView, tvChineseWord, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, for example a name
    // ending in id/tv_word when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
