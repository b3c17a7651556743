/*
 * Binds the activity_book_unit_test layout: five option rows, each made of a LinearLayout and a
 * TextView, plus a test-word TextView, a go-next TextView, a RecyclerView and a toolbar bound
 * through AppToolbarWordTestBinding, all under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind looks up all fourteen children in a fixed order, stops at the first
 * absent one and throws with its resource name. Otherwise it returns one object holding every
 * view.
 */
package com.ixtevan.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtevan.edu.R;

public final class ActivityBookUnitTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppToolbarWordTestBinding rather than AppToolbarBinding, so the toolbar is bound
   * through that class's own bind.
   */
  @NonNull
  public final AppToolbarWordTestBinding appbar;

  /**
   * llOptionA to llOptionE and tvOptionA to tvOptionE are separate fields, not arrays, so code
   * that walks the options must name all five of each by hand.
   */
  @NonNull
  public final LinearLayout llOptionA;

  @NonNull
  public final LinearLayout llOptionB;

  @NonNull
  public final LinearLayout llOptionC;

  @NonNull
  public final LinearLayout llOptionD;

  @NonNull
  public final LinearLayout llOptionE;

  /**
   * Typed as the androidx RecyclerView, so the layout must use that class at test_index_list_view
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView testIndexListView;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvOptionA;

  @NonNull
  public final TextView tvOptionB;

  @NonNull
  public final TextView tvOptionC;

  @NonNull
  public final TextView tvOptionD;

  @NonNull
  public final TextView tvOptionE;

  @NonNull
  public final TextView tvTestWord;

  /**
   * Private, so inflate and bind are the only ways to get an instance. Parameters follow the field
   * names in alphabetical order, and the call in bind must pass them in that same order.
   */
  private ActivityBookUnitTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarWordTestBinding appbar, @NonNull LinearLayout llOptionA,
      @NonNull LinearLayout llOptionB, @NonNull LinearLayout llOptionC,
      @NonNull LinearLayout llOptionD, @NonNull LinearLayout llOptionE,
      @NonNull RecyclerView testIndexListView, @NonNull TextView tvGoNext,
      @NonNull TextView tvOptionA, @NonNull TextView tvOptionB, @NonNull TextView tvOptionC,
      @NonNull TextView tvOptionD, @NonNull TextView tvOptionE, @NonNull TextView tvTestWord) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llOptionA = llOptionA;
    this.llOptionB = llOptionB;
    this.llOptionC = llOptionC;
    this.llOptionD = llOptionD;
    this.llOptionE = llOptionE;
    this.testIndexListView = testIndexListView;
    this.tvGoNext = tvGoNext;
    this.tvOptionA = tvOptionA;
    this.tvOptionB = tvOptionB;
    this.tvOptionC = tvOptionC;
    this.tvOptionD = tvOptionD;
    this.tvOptionE = tvOptionE;
    this.tvTestWord = tvTestWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookUnitTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookUnitTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.activity_book_unit_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookUnitTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is set before each one, so the first missing view in that
    // order is the one reported. For example, if both ll_option_c and tv_go_next are absent, only
    // ll_option_c appears in the error.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before any option view is searched.
      AppToolbarWordTestBinding binding_appbar = AppToolbarWordTestBinding.bind(appbar);

      id = R.id.ll_option_a;
      LinearLayout llOptionA = ViewBindings.findChildViewById(rootView, id);
      if (llOptionA == null) {
        break missingId;
      }

      id = R.id.ll_option_b;
      LinearLayout llOptionB = ViewBindings.findChildViewById(rootView, id);
      if (llOptionB == null) {
        break missingId;
      }

      id = R.id.ll_option_c;
      LinearLayout llOptionC = ViewBindings.findChildViewById(rootView, id);
      if (llOptionC == null) {
        break missingId;
      }

      id = R.id.ll_option_d;
      LinearLayout llOptionD = ViewBindings.findChildViewById(rootView, id);
      if (llOptionD == null) {
        break missingId;
      }

      id = R.id.ll_option_e;
      LinearLayout llOptionE = ViewBindings.findChildViewById(rootView, id);
      if (llOptionE == null) {
        break missingId;
      }

      id = R.id.test_index_list_view;
      RecyclerView testIndexListView = ViewBindings.findChildViewById(rootView, id);
      if (testIndexListView == null) {
        break missingId;
      }

      id = R.id.tv_go_next;
      TextView tvGoNext = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNext == null) {
        break missingId;
      }

      id = R.id.tv_option_a;
      TextView tvOptionA = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionA == null) {
        break missingId;
      }

      id = R.id.tv_option_b;
      TextView tvOptionB = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionB == null) {
        break missingId;
      }

      id = R.id.tv_option_c;
      TextView tvOptionC = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionC == null) {
        break missingId;
      }

      id = R.id.tv_option_d;
      TextView tvOptionD = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionD == null) {
        break missingId;
      }

      id = R.id.tv_option_e;
      TextView tvOptionE = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionE == null) {
        break missingId;
      }

      id = R.id.tv_test_word;
      TextView tvTestWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTestWord == null) {
        break missingId;
      }

      // Six of the arguments are LinearLayout, counting the root, and seven are TextView. Two
      // swapped arguments of the same type still compile but leave fields pointing at the wrong
      // views.
      return new ActivityBookUnitTestBinding((LinearLayout) rootView, binding_appbar, llOptionA,
          llOptionB, llOptionC, llOptionD, llOptionE, testIndexListView, tvGoNext, tvOptionA,
          tvOptionB, tvOptionC, tvOptionD, tvOptionE, tvTestWord);
    }
    // id holds the id of the lookup that broke out; getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
