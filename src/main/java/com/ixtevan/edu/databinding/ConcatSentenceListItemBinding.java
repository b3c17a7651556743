/*
 * Binds a concat_sentence_list_item row so callers reach each view through a final field instead
 * of repeated id lookups. The row is a LinearLayout holding a play ImageView, a ProgressBar and
 * two TextViews. inflate builds the row, and bind verifies all four ids in a fixed order, throwing
 * with the resource name of the first one missing. No view state such as text or visibility is set
 * here; the binding only holds references.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ConcatSentenceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaySentence;

  /**
   * Held by reference only; its visibility and progress stay as the layout declares them until the
   * caller changes them.
   */
  @NonNull
  public final ProgressBar loadProgressbar;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvSentence;

  private ConcatSentenceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaySentence, @NonNull ProgressBar loadProgressbar,
      @NonNull TextView tvPlayType, @NonNull TextView tvSentence) {
    this.rootView = rootView;
    this.ivPlaySentence = ivPlaySentence;
    this.loadProgressbar = loadProgressbar;
    this.tvPlayType = tvPlayType;
    this.tvSentence = tvSentence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcatSentenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcatSentenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and addView attaches when asked. A null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.concat_sentence_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcatSentenceListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // The first null lookup ends the block, so views later in the order are not searched at all.
    missingId: {
      id = R.id.iv_play_sentence;
      ImageView ivPlaySentence = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySentence == null) {
        break missingId;
      }

      id = R.id.load_progressbar;
      ProgressBar loadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_play_type;
      TextView tvPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      // A ClassCastException here means the root of the passed view is not a LinearLayout.
      return new ConcatSentenceListItemBinding((LinearLayout) rootView, ivPlaySentence,
          loadProgressbar, tvPlayType, tvSentence);
    }
    // For a missing load_progressbar, the message is "Missing required view with ID: " followed by
    // a resource name ending in id/load_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
