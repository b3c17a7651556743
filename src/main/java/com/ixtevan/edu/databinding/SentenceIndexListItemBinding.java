/*
 * Binds the sentence_index_list_item layout, exposing the root LinearLayout a second time as
 * container, plus the tv_sentence_index text view. bind requires only that text view to be found,
 * and the inflate overloads inflate the layout and delegate to bind.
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

public final class SentenceIndexListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot(), since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSentenceIndex;

  private SentenceIndexListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvSentenceIndex) {
    this.rootView = rootView;
    this.container = container;
    this.tvSentenceIndex = tvSentenceIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceIndexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceIndexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView call below attaches the view on
    // request.
    View root = inflater.inflate(R.layout.sentence_index_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceIndexListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if tv_sentence_index exists.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.tv_sentence_index;
      TextView tvSentenceIndex = ViewBindings.findChildViewById(rootView, id);
      // tv_sentence_index is the only lookup, so a break here always reports that id.
      if (tvSentenceIndex == null) {
        break missingId;
      }

      return new SentenceIndexListItemBinding((LinearLayout) rootView, container,
          tvSentenceIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
