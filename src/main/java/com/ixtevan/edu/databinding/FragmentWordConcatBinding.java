/*
 * Binds the fragment_word_concat layout: a LinearLayout root with buttons, radio controls, a seek
 * bar, three RecyclerViews, several containers and text views, and an included layout wrapped in
 * its own ShowErrorBinding. Both inflate overloads end in bind, which resolves all twenty-eight
 * children in one fixed order and builds the nested binding along the way. Only then does it call
 * the private constructor. A missing child stops bind with an exception naming its id, so a
 * returned binding has every field set.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;
import com.ixtevan.edu.widget.PreventScrollTextView;

public final class FragmentWordConcatBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot with its LinearLayout type. Bind casts to this type, so
   * the layout must keep a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReadSentence;

  @NonNull
  public final Button btnSingSentence;

  @NonNull
  public final Button btnSwitchSentence;

  @NonNull
  public final LinearLayout chineseContainer;

  /**
   * Not a view but the binding of an included layout, so its children are reached through this
   * field's own members, for example errorLayout.getRoot() for the included tree.
   */
  @NonNull
  public final ShowErrorBinding errorLayout;

  @NonNull
  public final ImageView ivExpandTotal;

  @NonNull
  public final ImageView ivPlaySentence;

  @NonNull
  public final ImageView ivSentencePicture;

  @NonNull
  public final LinearLayout llPractice;

  @NonNull
  public final LinearLayout playControlContainer;

  /**
   * practiceListView, sentenceIndexListView and sentenceListView are three separate RecyclerViews,
   * each found by its own id; bind fails if any one of them is absent.
   */
  @NonNull
  public final RecyclerView practiceListView;

  @NonNull
  public final RadioButton rbReadSing;

  @NonNull
  public final RadioButton rbWordsPractice;

  @NonNull
  public final RadioButton rbWordsToSentence;

  @NonNull
  public final FrameLayout readSingContainer;

  @NonNull
  public final RadioGroup rgShowSentence;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RecyclerView sentenceIndexListView;

  @NonNull
  public final FrameLayout sentenceListContainer;

  @NonNull
  public final RecyclerView sentenceListView;

  @NonNull
  public final LinearLayout totalSentenceContainer;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvConcatInsertChinese;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final PreventScrollTextView tvInsertChinese;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvTotalSentence;

  @NonNull
  public final FrameLayout wordPracticeContainer;

  /**
   * Parameters run in the same order as the lookups in bind and the arguments of its final call.
   * Several neighbours share a type, such as the three Buttons or tvChangeSpeed,
   * tvConcatInsertChinese and tvCurrentPos, so a swapped pair would still compile and wire the
   * wrong view to a field.
   */
  private FragmentWordConcatBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReadSentence, @NonNull Button btnSingSentence,
      @NonNull Button btnSwitchSentence, @NonNull LinearLayout chineseContainer,
      @NonNull ShowErrorBinding errorLayout, @NonNull ImageView ivExpandTotal,
      @NonNull ImageView ivPlaySentence, @NonNull ImageView ivSentencePicture,
      @NonNull LinearLayout llPractice, @NonNull LinearLayout playControlContainer,
      @NonNull RecyclerView practiceListView, @NonNull RadioButton rbReadSing,
      @NonNull RadioButton rbWordsPractice, @NonNull RadioButton rbWordsToSentence,
      @NonNull FrameLayout readSingContainer, @NonNull RadioGroup rgShowSentence,
      @NonNull SeekBar seekBar, @NonNull RecyclerView sentenceIndexListView,
      @NonNull FrameLayout sentenceListContainer, @NonNull RecyclerView sentenceListView,
      @NonNull LinearLayout totalSentenceContainer, @NonNull TextView tvChangeSpeed,
      @NonNull TextView tvConcatInsertChinese, @NonNull TextView tvCurrentPos,
      @NonNull PreventScrollTextView tvInsertChinese, @NonNull TextView tvTotalDuration,
      @NonNull TextView tvTotalSentence, @NonNull FrameLayout wordPracticeContainer) {
    // Only stores references; no listener or state is set up here, so the views keep whatever the
    // inflated layout gave them.
    this.rootView = rootView;
    this.btnReadSentence = btnReadSentence;
    this.btnSingSentence = btnSingSentence;
    this.btnSwitchSentence = btnSwitchSentence;
    this.chineseContainer = chineseContainer;
    this.errorLayout = errorLayout;
    this.ivExpandTotal = ivExpandTotal;
    this.ivPlaySentence = ivPlaySentence;
    this.ivSentencePicture = ivSentencePicture;
    this.llPractice = llPractice;
    this.playControlContainer = playControlContainer;
    this.practiceListView = practiceListView;
    this.rbReadSing = rbReadSing;
    this.rbWordsPractice = rbWordsPractice;
    this.rbWordsToSentence = rbWordsToSentence;
    this.readSingContainer = readSingContainer;
    this.rgShowSentence = rgShowSentence;
    this.seekBar = seekBar;
    this.sentenceIndexListView = sentenceIndexListView;
    this.sentenceListContainer = sentenceListContainer;
    this.sentenceListView = sentenceListView;
    this.totalSentenceContainer = totalSentenceContainer;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvConcatInsertChinese = tvConcatInsertChinese;
    this.tvCurrentPos = tvCurrentPos;
    this.tvInsertChinese = tvInsertChinese;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalSentence = tvTotalSentence;
    this.wordPracticeContainer = wordPracticeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that was passed to bind, so getRoot() is the same object as bind's
    // argument.
    return rootView;
  }

  @NonNull
  public static FragmentWordConcatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attaching, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordConcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout params for the root. Attaching
    // is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_word_concat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordConcatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the ids, so the exception names the earliest missing
      // view in that order, for example btn_read_sentence ahead of seek_bar.
      id = R.id.btn_read_sentence;
      Button btnReadSentence = ViewBindings.findChildViewById(rootView, id);
      if (btnReadSentence == null) {
        break missingId;
      }

      id = R.id.btn_sing_sentence;
      Button btnSingSentence = ViewBindings.findChildViewById(rootView, id);
      if (btnSingSentence == null) {
        break missingId;
      }

      id = R.id.btn_switch_sentence;
      Button btnSwitchSentence = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchSentence == null) {
        break missingId;
      }

      id = R.id.chinese_container;
      LinearLayout chineseContainer = ViewBindings.findChildViewById(rootView, id);
      if (chineseContainer == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // The included layout is fetched as a plain View because only its id is checked here; its
      // inner views are resolved by the nested bind below.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // turns out to be missing and bind then throws.
      ShowErrorBinding binding_errorLayout = ShowErrorBinding.bind(errorLayout);

      id = R.id.iv_expand_total;
      ImageView ivExpandTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandTotal == null) {
        break missingId;
      }

      id = R.id.iv_play_sentence;
      ImageView ivPlaySentence = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySentence == null) {
        break missingId;
      }

      id = R.id.iv_sentence_picture;
      ImageView ivSentencePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSentencePicture == null) {
        break missingId;
      }

      id = R.id.ll_practice;
      LinearLayout llPractice = ViewBindings.findChildViewById(rootView, id);
      if (llPractice == null) {
        break missingId;
      }

      id = R.id.play_control_container;
      LinearLayout playControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (playControlContainer == null) {
        break missingId;
      }

      id = R.id.practice_list_view;
      RecyclerView practiceListView = ViewBindings.findChildViewById(rootView, id);
      if (practiceListView == null) {
        break missingId;
      }

      id = R.id.rb_read_sing;
      // The three radio buttons and rgShowSentence are each found from the root, so bind does not
      // check that the buttons sit inside that group.
      RadioButton rbReadSing = ViewBindings.findChildViewById(rootView, id);
      if (rbReadSing == null) {
        break missingId;
      }

      id = R.id.rb_words_practice;
      RadioButton rbWordsPractice = ViewBindings.findChildViewById(rootView, id);
      if (rbWordsPractice == null) {
        break missingId;
      }

      id = R.id.rb_words_to_sentence;
      RadioButton rbWordsToSentence = ViewBindings.findChildViewById(rootView, id);
      if (rbWordsToSentence == null) {
        break missingId;
      }

      id = R.id.read_sing_container;
      FrameLayout readSingContainer = ViewBindings.findChildViewById(rootView, id);
      if (readSingContainer == null) {
        break missingId;
      }

      id = R.id.rg_show_sentence;
      RadioGroup rgShowSentence = ViewBindings.findChildViewById(rootView, id);
      if (rgShowSentence == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // As with every lookup, a view with this id but another class fails with ClassCastException
      // at the assignment, not with the missing-view exception.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sentence_index_list_view;
      RecyclerView sentenceIndexListView = ViewBindings.findChildViewById(rootView, id);
      if (sentenceIndexListView == null) {
        break missingId;
      }

      id = R.id.sentence_list_container;
      FrameLayout sentenceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentenceListContainer == null) {
        break missingId;
      }

      id = R.id.sentence_list_view;
      RecyclerView sentenceListView = ViewBindings.findChildViewById(rootView, id);
      if (sentenceListView == null) {
        break missingId;
      }

      id = R.id.total_sentence_container;
      LinearLayout totalSentenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalSentenceContainer == null) {
        break missingId;
      }

      id = R.id.tv_change_speed;
      TextView tvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.tv_concat_insert_chinese;
      TextView tvConcatInsertChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvConcatInsertChinese == null) {
        break missingId;
      }

      id = R.id.tv_current_pos;
      TextView tvCurrentPos = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPos == null) {
        break missingId;
      }

      id = R.id.tv_insert_chinese;
      // The expected class comes from the variable's type, PreventScrollTextView, so a layout that
      // declares a plain TextView with this id fails the cast at this lookup.
      PreventScrollTextView tvInsertChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvInsertChinese == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_sentence;
      TextView tvTotalSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSentence == null) {
        break missingId;
      }

      id = R.id.word_practice_container;
      // Last check; reaching the return below means all twenty-eight lookups, including the nested
      // binding, succeeded.
      FrameLayout wordPracticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordPracticeContainer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the included layout is passed as its binding,
      // not as the raw View found earlier.
      return new FragmentWordConcatBinding((LinearLayout) rootView, btnReadSentence, btnSingSentence,
          btnSwitchSentence, chineseContainer, binding_errorLayout, ivExpandTotal, ivPlaySentence,
          ivSentencePicture, llPractice, playControlContainer, practiceListView, rbReadSing,
          rbWordsPractice, rbWordsToSentence, readSingContainer, rgShowSentence, seekBar,
          sentenceIndexListView, sentenceListContainer, sentenceListView, totalSentenceContainer,
          tvChangeSpeed, tvConcatInsertChinese, tvCurrentPos, tvInsertChinese, tvTotalDuration,
          tvTotalSentence, wordPracticeContainer);
    }
    // getResourceName turns the int id back into its full resource name, so the message names the
    // failing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
