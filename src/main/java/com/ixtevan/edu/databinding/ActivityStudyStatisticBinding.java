/*
 * Gives typed access to the views of the activity_study_statistic layout, so callers do not have
 * to look them up again. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind finds each required view by id in a fixed order and binds the appbar subtree
 * through AppToolbarTitleCenterBinding. Only after every lookup succeeds does bind call the
 * private constructor. So each public field is non-null and final for the life of the binding, and
 * a missing view ends bind with a NullPointerException rather than a partly filled object.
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

import com.github.mikephil.charting.charts.LineChart;
import com.ixtevan.edu.R;
import com.ixtevan.edu.widget.CircleProgressBar;
import com.ixtevan.edu.widget.PreventScrollTextView;

public final class ActivityStudyStatisticBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the toolbar include, built from the view found under R.id.appbar. Children
   * of that include are reached through this object, not through lookups in this class.
   */
  @NonNull
  public final AppToolbarTitleCenterBinding appbar;

  /**
   * This field and the ones below each hold the view found under the matching id in bind. Each
   * view must be of the declared class or a subclass, because the assignment from
   * findChildViewById casts it.
   */
  @NonNull
  public final RecyclerView bookWordListView;

  @NonNull
  public final LineChart chartRememberCount;

  @NonNull
  public final LineChart chartTimeSpent;

  @NonNull
  public final CircleProgressBar pbBookStudy;

  @NonNull
  public final RadioButton rbRememberCount;

  @NonNull
  public final RadioButton rbRememberTime;

  @NonNull
  public final RadioButton rbWordAmbiguous;

  @NonNull
  public final RadioButton rbWordKnown;

  @NonNull
  public final RadioButton rbWordUnknown;

  @NonNull
  public final RadioGroup rgChartType;

  @NonNull
  public final RadioGroup rgWordChoice;

  @NonNull
  public final TextView tvAmbiguousCount;

  @NonNull
  public final TextView tvBookStudyPercent;

  @NonNull
  public final TextView tvBookStudyProcess;

  @NonNull
  public final TextView tvKnownCount;

  @NonNull
  public final TextView tvMasterWordsPerday;

  @NonNull
  public final TextView tvPredictDays;

  /**
   * Declared as the custom PreventScrollTextView, so the view under tv_switch_date must be that
   * class. A plain TextView there makes bind fail with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final PreventScrollTextView tvSwitchDate;

  @NonNull
  public final TextView tvToCard;

  @NonNull
  public final TextView tvToTest;

  @NonNull
  public final TextView tvTopList;

  @NonNull
  public final TextView tvTotalStudyDays;

  @NonNull
  public final TextView tvUnknownCount;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null. It
   * stores the references and does no lookup of its own.
   */
  private ActivityStudyStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbarTitleCenterBinding appbar, @NonNull RecyclerView bookWordListView,
      @NonNull LineChart chartRememberCount, @NonNull LineChart chartTimeSpent,
      @NonNull CircleProgressBar pbBookStudy, @NonNull RadioButton rbRememberCount,
      @NonNull RadioButton rbRememberTime, @NonNull RadioButton rbWordAmbiguous,
      @NonNull RadioButton rbWordKnown, @NonNull RadioButton rbWordUnknown,
      @NonNull RadioGroup rgChartType, @NonNull RadioGroup rgWordChoice,
      @NonNull TextView tvAmbiguousCount, @NonNull TextView tvBookStudyPercent,
      @NonNull TextView tvBookStudyProcess, @NonNull TextView tvKnownCount,
      @NonNull TextView tvMasterWordsPerday, @NonNull TextView tvPredictDays,
      @NonNull PreventScrollTextView tvSwitchDate, @NonNull TextView tvToCard,
      @NonNull TextView tvToTest, @NonNull TextView tvTopList, @NonNull TextView tvTotalStudyDays,
      @NonNull TextView tvUnknownCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bookWordListView = bookWordListView;
    this.chartRememberCount = chartRememberCount;
    this.chartTimeSpent = chartTimeSpent;
    this.pbBookStudy = pbBookStudy;
    this.rbRememberCount = rbRememberCount;
    this.rbRememberTime = rbRememberTime;
    this.rbWordAmbiguous = rbWordAmbiguous;
    this.rbWordKnown = rbWordKnown;
    this.rbWordUnknown = rbWordUnknown;
    this.rgChartType = rgChartType;
    this.rgWordChoice = rgWordChoice;
    this.tvAmbiguousCount = tvAmbiguousCount;
    this.tvBookStudyPercent = tvBookStudyPercent;
    this.tvBookStudyProcess = tvBookStudyProcess;
    this.tvKnownCount = tvKnownCount;
    this.tvMasterWordsPerday = tvMasterWordsPerday;
    this.tvPredictDays = tvPredictDays;
    this.tvSwitchDate = tvSwitchDate;
    this.tvToCard = tvToCard;
    this.tvToTest = tvToTest;
    this.tvTopList = tvTopList;
    this.tvTotalStudyDays = tvTotalStudyDays;
    this.tvUnknownCount = tvUnknownCount;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction; repeated calls return the
   * same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's XML layout parameters are not resolved
   * against any container. A caller that wants them applied should use the three-argument
   * overload.
   */
  @NonNull
  public static ActivityStudyStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout parameters generated by it;
   * attaching is always false there. When attachToParent is true the root is added below, and
   * parent must then be non-null or addView throws NullPointerException. bind runs after that add,
   * so a missing view fails with the root already inside parent.
   */
  @NonNull
  public static ActivityStudyStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each id in the same order as the fields are declared. A typed
   * local casts the found view, so a view of the wrong class throws ClassCastException instead of
   * reaching the error at the end.
   */
  @NonNull
  public static ActivityStudyStatisticBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each failed check jumps straight past the constructor call while id still holds the id that
    // was searched. So only the first missing view is reported: with chart_time_spent and
    // tv_to_test both absent, bind stops at chart_time_spent and never looks for tv_to_test.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so a view missing inside the toolbar
      // surfaces from AppToolbarTitleCenterBinding.bind before the rest of this layout is checked.
      AppToolbarTitleCenterBinding binding_appbar = AppToolbarTitleCenterBinding.bind(appbar);

      id = R.id.book_word_list_view;
      RecyclerView bookWordListView = ViewBindings.findChildViewById(rootView, id);
      if (bookWordListView == null) {
        break missingId;
      }

      id = R.id.chart_remember_count;
      LineChart chartRememberCount = ViewBindings.findChildViewById(rootView, id);
      if (chartRememberCount == null) {
        break missingId;
      }

      id = R.id.chart_time_spent;
      LineChart chartTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (chartTimeSpent == null) {
        break missingId;
      }

      id = R.id.pb_book_study;
      CircleProgressBar pbBookStudy = ViewBindings.findChildViewById(rootView, id);
      if (pbBookStudy == null) {
        break missingId;
      }

      id = R.id.rb_remember_count;
      RadioButton rbRememberCount = ViewBindings.findChildViewById(rootView, id);
      if (rbRememberCount == null) {
        break missingId;
      }

      id = R.id.rb_remember_time;
      RadioButton rbRememberTime = ViewBindings.findChildViewById(rootView, id);
      if (rbRememberTime == null) {
        break missingId;
      }

      id = R.id.rb_word_ambiguous;
      RadioButton rbWordAmbiguous = ViewBindings.findChildViewById(rootView, id);
      if (rbWordAmbiguous == null) {
        break missingId;
      }

      id = R.id.rb_word_known;
      RadioButton rbWordKnown = ViewBindings.findChildViewById(rootView, id);
      if (rbWordKnown == null) {
        break missingId;
      }

      id = R.id.rb_word_unknown;
      RadioButton rbWordUnknown = ViewBindings.findChildViewById(rootView, id);
      if (rbWordUnknown == null) {
        break missingId;
      }

      id = R.id.rg_chart_type;
      RadioGroup rgChartType = ViewBindings.findChildViewById(rootView, id);
      if (rgChartType == null) {
        break missingId;
      }

      id = R.id.rg_word_choice;
      RadioGroup rgWordChoice = ViewBindings.findChildViewById(rootView, id);
      if (rgWordChoice == null) {
        break missingId;
      }

      id = R.id.tv_ambiguous_count;
      TextView tvAmbiguousCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbiguousCount == null) {
        break missingId;
      }

      id = R.id.tv_book_study_percent;
      TextView tvBookStudyPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStudyPercent == null) {
        break missingId;
      }

      id = R.id.tv_book_study_process;
      TextView tvBookStudyProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStudyProcess == null) {
        break missingId;
      }

      id = R.id.tv_known_count;
      TextView tvKnownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownCount == null) {
        break missingId;
      }

      id = R.id.tv_master_words_perday;
      TextView tvMasterWordsPerday = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterWordsPerday == null) {
        break missingId;
      }

      id = R.id.tv_predict_days;
      TextView tvPredictDays = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictDays == null) {
        break missingId;
      }

      id = R.id.tv_switch_date;
      PreventScrollTextView tvSwitchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDate == null) {
        break missingId;
      }

      id = R.id.tv_to_card;
      TextView tvToCard = ViewBindings.findChildViewById(rootView, id);
      if (tvToCard == null) {
        break missingId;
      }

      id = R.id.tv_to_test;
      TextView tvToTest = ViewBindings.findChildViewById(rootView, id);
      if (tvToTest == null) {
        break missingId;
      }

      id = R.id.tv_top_list;
      TextView tvTopList = ViewBindings.findChildViewById(rootView, id);
      if (tvTopList == null) {
        break missingId;
      }

      id = R.id.tv_total_study_days;
      TextView tvTotalStudyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStudyDays == null) {
        break missingId;
      }

      id = R.id.tv_unknown_count;
      TextView tvUnknownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownCount == null) {
        break missingId;
      }

      // Reached only when all 24 lookups, the appbar and 23 typed views, returned non-null. The
      // LinearLayout cast of the root happens here, after every child was found.
      return new ActivityStudyStatisticBinding((LinearLayout) rootView, binding_appbar,
          bookWordListView, chartRememberCount, chartTimeSpent, pbBookStudy, rbRememberCount,
          rbRememberTime, rbWordAmbiguous, rbWordKnown, rbWordUnknown, rgChartType, rgWordChoice,
          tvAmbiguousCount, tvBookStudyPercent, tvBookStudyProcess, tvKnownCount,
          tvMasterWordsPerday, tvPredictDays, tvSwitchDate, tvToCard, tvToTest, tvTopList,
          tvTotalStudyDays, tvUnknownCount);
    }
    // id still holds the missing view's id, and getResourceName turns it into the
    // package:type/entry form. For example, a missing tv_predict_days gives a message ending in
    // id/tv_predict_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
