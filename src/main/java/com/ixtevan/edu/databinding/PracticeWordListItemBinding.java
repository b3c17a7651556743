/*
 * Binds the practice_word_list_item layout, exposing a button, a progress bar, two text views and
 * the nested word_container layout. bind looks up those five views below the root in a fixed order
 * and throws on the first absent one. Otherwise it passes them, with the root cast to
 * LinearLayout, to the private constructor. The inflate overloads inflate the layout, optionally
 * add it to a parent and return what bind yields.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class PracticeWordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnListenWrite;

  @NonNull
  public final ProgressBar loadProgressbar;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvSentenceIndex;

  /**
   * Found by id below the root, unlike rootView, which is the view that bind was given.
   */
  @NonNull
  public final LinearLayout wordContainer;

  private PracticeWordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnListenWrite, @NonNull ProgressBar loadProgressbar,
      @NonNull TextView tvSentence, @NonNull TextView tvSentenceIndex,
      @NonNull LinearLayout wordContainer) {
    this.rootView = rootView;
    this.btnListenWrite = btnListenWrite;
    this.loadProgressbar = loadProgressbar;
    this.tvSentence = tvSentence;
    this.tvSentenceIndex = tvSentenceIndex;
    this.wordContainer = wordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeWordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeWordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent, if any, only supplies layout params. The addView below
    // attaches only when attachToParent is true and fails on a null parent.
    View root = inflater.inflate(R.layout.practice_word_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeWordListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order is btn_listen_write, load_progressbar, tv_sentence, tv_sentence_index,
    // word_container. If load_progressbar and word_container are both missing, only
    // load_progressbar is reported.
    missingId: {
      id = R.id.btn_listen_write;
      Button btnListenWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnListenWrite == null) {
        break missingId;
      }

      id = R.id.load_progressbar;
      ProgressBar loadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_sentence_index;
      TextView tvSentenceIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceIndex == null) {
        break missingId;
      }

      id = R.id.word_container;
      LinearLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new PracticeWordListItemBinding((LinearLayout) rootView, btnListenWrite,
          loadProgressbar, tvSentence, tvSentenceIndex, wordContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
