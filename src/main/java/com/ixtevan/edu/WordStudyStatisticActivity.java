/*
 * Shows a book's study statistics: local word counts and lists by study state, and two line charts
 * of daily words remembered and time spent over a seven-day window fetched from the server.
 * onCreate reads the book id from the intent, computes the progress from the local word store,
 * wires the radio groups and buttons, builds the two charts and their datasets, then starts three
 * asynchronous requests whose callbacks fill the status labels and the charts. onResume reloads
 * the word lists from the local store each time the screen comes back. Each chart has its own week
 * offset, which swipes on the date switch view move, and both the requests and the x-axis labels
 * read that offset.
 */
package com.ixtevan.edu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixtevan.edu.adapter.StatisticWordListViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BookStudyStatusResponse;
import com.ixtevan.edu.api.response.WeekStudyTimeResponse;
import com.ixtevan.edu.api.response.WeekStudyWordResponse;
import com.ixtevan.edu.api.response.WordTopResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.ActivityStudyStatisticBinding;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.DateTimeUtil;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WordStudyStatisticActivity extends AppCompatActivity {
    private static final String TAG ="WordStudyStatisticActivity" ;
    private ActivityStudyStatisticBinding binding;
    private long bookId ;
    /**
     * Empty list used only to construct the adapter; loadWords swaps in the list of the checked
     * state right after.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * These three lists are null until the first loadWords call and are replaced with fresh query
     * results on every onResume.
     */
    private List<Word> unknownWordList;
    private List<Word> ambiguousWordList;
    private List<Word> knownWordList;
    private StatisticWordListViewAdapter wordListViewAdapter;

    /**
     * set1 feeds the words-remembered chart and set2 the time-spent chart; the update methods
     * reassign them from each chart's data, which holds the same objects setupDataset created.
     */
    private LineDataSet set2;
    private LineDataSet set1;
    /**
     * Backing lists handed to set1 and set2 when they are created; later points go through the
     * datasets, not these lists.
     */
    private ArrayList<Entry> values1 = new ArrayList<>();
    private ArrayList<Entry> values2 = new ArrayList<>();

    private GestureDetector gestureDetector;
    /**
     * One listener instance shared by the gesture detector built in onCreate.
     */
    private MyGestureListener textViewGestureListener = new MyGestureListener();
    /**
     * Minimum horizontal travel, in pixels, between the down and the up events for a fling to
     * switch weeks; fling velocity is not checked.
     */
    protected static final float FLIP_DISTANCE = 80;
    // number of weeks shown back from the current week
    private int weekStudyWordFromIndex = 0;
    /**
     * Set in onCreate before any request starts, and read later by the book status callback to
     * predict the number of study days.
     */
    private long totalWords;
    /**
     * Week offset for the time chart, kept apart from the words offset so each chart remembers its
     * own week when the user switches between them.
     */
    private int weekStudyTimeFromIndex =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.white));

        binding = ActivityStudyStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra yields book id 0, which is then used for both the local queries and the
        // server requests.
        bookId = getIntent().getLongExtra("book_id", 0);
        String bookName = getIntent().getStringExtra("book_name");
        OLog.d(TAG,"book id:"+bookId+",bookName "+bookName);
        binding.appbar.tvBookName.setText(bookName);
        binding.appbar.tvSubTitle.setText("生词本");
        binding.appbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        totalWords = WordDaoManager.the().countByBookId(bookId);
        // The known state is the same state that loadWords puts in knownWordList.
        long knownWords = WordDaoManager.the().countByBookIdAndState(bookId, Constant.WORD_STUDY_STATE_KNOWN);
        // Percent of known words, e.g. 120 known out of 800 gives 15.0, and 0 for a book with no
        // words stored. The progress bar gets the value truncated to an int.
        float studyPercent = totalWords == 0 ? 0 : knownWords * 1.0f / totalWords * 100f;
        OLog.d(TAG,"study process percent:"+studyPercent+",total:"+totalWords+",known:"+knownWords);
        // String.format uses the default locale, so the decimal separator follows the device
        // settings, e.g. "15.0%" or "15,0%".
        binding.tvBookStudyPercent.setText(String.format("%.1f",studyPercent)+"%");
        binding.pbBookStudy.setProgress((int)studyPercent);
        binding.tvBookStudyProcess.setText(knownWords+"/"+totalWords);


        // Only toggles which chart is visible; it triggers no request, so each chart keeps the
        // data and week it last loaded.
        binding.rgChartType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_remember_count) {
                    binding.chartRememberCount.setVisibility(View.VISIBLE);
                    binding.chartTimeSpent.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_remember_time) {
                    binding.chartRememberCount.setVisibility(View.GONE);
                    binding.chartTimeSpent.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checking a button fires the listener above at once, so the count chart starts visible
        // and the time chart gone.
        binding.rgChartType.check(R.id.rb_remember_count);

        gestureDetector = new GestureDetector(this, textViewGestureListener);
        // Returning the detector's result matters: because onDown returns true, the view keeps
        // receiving the move and up events that make onFling fire.
        binding.tvSwitchDate.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The top-list screen gets the same book id and name extras this screen was opened with.
        binding.tvTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WordStudyStatisticActivity.this,WordRememberTopListActivity.class);
                intent.putExtra("book_id",bookId);
                intent.putExtra("book_name",bookName);
                ActivityUtils.startActivity(intent);
            }
        });

        // The card and test screens can change word states, which onResume picks up by reloading
        // the lists when the user comes back.
        binding.tvToCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("book_id",bookId);
                intent.putExtra("book_name",bookName);
                intent.setClass(WordStudyStatisticActivity.this,UnknownWordCardActivity.class);
                startActivity(intent);
            }
        });

        binding.tvToTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("book_id",bookId);
                intent.putExtra("book_name",bookName);
                intent.setClass(WordStudyStatisticActivity.this, UnknownWordTestActivity.class);
                startActivity(intent);
            }
        });

        binding.rgWordChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The lists are assigned in loadWords, which runs in onResume after onCreate. A
                // checked button restored after a recreation fires this before then; loadWords
                // shows its list.
                if (wordListViewAdapter == null) {
                    return;
                }
                if(checkedId == R.id.rb_word_unknown) {
                    wordListViewAdapter.setWordList(unknownWordList);
                }  else if (checkedId == R.id.rb_word_ambiguous) {
                    wordListViewAdapter.setWordList(ambiguousWordList);
                }  else if (checkedId == R.id.rb_word_known) {
                    wordListViewAdapter.setWordList(knownWordList);
                }
            }
        });

        // Fires the word choice listener, which returns early because no adapter exists yet;
        // loadWords later reads this checked button.
        binding.rgWordChoice.check(R.id.rb_word_unknown);


        // The charts must have their LineData set before the requests below start, since the
        // callbacks read it through getData and getDataSetByIndex(0).
        setupChartStyle();
        setupDataset();

        // The three requests run concurrently and their callbacks may arrive in any order; each
        // one updates only its own views.
        getBookStudyStatus();

        getWeekStudyWords();
        getWeekStudyTime();


    }

    /**
     * Runs the three state queries on the calling thread and rebuilds the list adapter, so the
     * word lists and count labels reflect any state changes made on other screens.
     */
    private void loadWords(){

        // Each study state fills its own list: unknown, ambiguous and known.
        // The radio group and the count labels rely on this mapping.
        unknownWordList = WordDaoManager.the().queryByBookIdAndState(bookId, Constant.WORD_STUDY_STATE_UNKNOWN);
        ambiguousWordList = WordDaoManager.the().queryByBookIdAndState(bookId, Constant.WORD_STUDY_STATE_AMBIGUOUS);
        knownWordList = WordDaoManager.the().queryByBookIdAndState(bookId, Constant.WORD_STUDY_STATE_KNOWN);

        // A new adapter is built and attached on each load, and then it is given the list of the
        // checked button, the unknown one by default.
        wordListViewAdapter = new StatisticWordListViewAdapter(this,wordList);

        // The layout manager and animator are set again on every load, along with the new adapter.
        binding.bookWordListView.setLayoutManager(new LinearLayoutManager(this));
        binding.bookWordListView.setItemAnimator(new DefaultItemAnimator());
        binding.bookWordListView.setAdapter(wordListViewAdapter);

        int checkedId = binding.rgWordChoice.getCheckedRadioButtonId();
        wordListViewAdapter.setWordList(checkedId == R.id.rb_word_ambiguous ? ambiguousWordList
                : checkedId == R.id.rb_word_known ? knownWordList : unknownWordList);

        // The labels show the list sizes, so they always agree with the lists the radio buttons
        // switch between.
        binding.tvUnknownCount.setText(""+unknownWordList.size());
        binding.tvAmbiguousCount.setText(""+ambiguousWordList.size());
        binding.tvKnownCount.setText(""+knownWordList.size());

    }

    /**
     * Requests the top words for the book and walks the returned entries, keeping the largest
     * parsed num in a local value.
     */
    private void getWordStudyTopList(){
        String userId = GlobalConfig.the().getUserId();
        String token =GlobalConfig.the().getAccessToken();
        String deviceId= DeviceUtils.getAndroidID();
        String deviceType = "Android";

        Call<WordTopResponse> wordTopResponseCall = RetrofitUtil.api().getWordTop(userId,bookId,token,deviceId,deviceType);
        wordTopResponseCall.enqueue(new Callback<WordTopResponse>() {
            @Override
            public void onResponse(Call<WordTopResponse> call, Response<WordTopResponse> response) {
                WordTopResponse wordTopResponse = response.body();
                Log.d(TAG, "getWordStudyTopList response:" + wordTopResponse);
                if(wordTopResponse!=null && wordTopResponse.getCode() ==0) {
                    Log.d(TAG ,"getWordStudyTopList result ok");
                    int num = 0 ;
                    for(WordTopResponse.WordStudyTop wordStudyTop: wordTopResponse.getData()) {
                        // Each num is expected to be a decimal integer string.
                        int n = Integer.parseInt(wordStudyTop.getNum());
                        if (num < n) {
                            num = n;
                        }
                    }

                } else {

                    Log.e(TAG,"getWordStudyTopList failed,server error "+(wordTopResponse == null ? null : wordTopResponse.getCode()));
                }
            }

            @Override
            public void onFailure(Call<WordTopResponse> call, Throwable t) {
                Log.e(TAG ,"getWordStudyTopList failed ,network error");
            }
        });
    }

    /**
     * Fetches daily remembered-word counts for the window selected by weekStudyWordFromIndex and
     * draws them on the count chart, or clears its line if the server returns no entries.
     */
    private void getWeekStudyWords() {
        Calendar startCalendar = Calendar.getInstance();
        // A positive offset moves the start back whole weeks, e.g. 2 gives 14 days before today; a
        // negative offset, left by a swipe toward the current week at offset 0, is reset to 0 and
        // the start stays today.
        if(weekStudyWordFromIndex>0 ) {

            startCalendar.add(Calendar.DAY_OF_MONTH, weekStudyWordFromIndex * -7);

        } else if(weekStudyWordFromIndex <0) {
            weekStudyWordFromIndex = 0;
        }
        // The from date equals the day that getFormattedDateValue gives for slot 6, the newest day
        // in the window.
        String from = DateTimeUtil.getTime(startCalendar.getTimeInMillis(),DateTimeUtil.DATE_FORMAT_DATE2);
        Log.d(TAG,"from date:"+from);

        String userId = GlobalConfig.the().getUserId();
        String token =GlobalConfig.the().getAccessToken();
        String deviceId= DeviceUtils.getAndroidID();
        String deviceType = "Android";
        Call<WeekStudyWordResponse> weekStudyWordResponseCall = RetrofitUtil.api().getWeekStudyWords(userId,bookId,from,token,deviceId,deviceType);
        weekStudyWordResponseCall.enqueue(new Callback<WeekStudyWordResponse>() {
            @Override
            public void onResponse(Call<WeekStudyWordResponse> call, Response<WeekStudyWordResponse> response) {
                WeekStudyWordResponse weekStudyWordResponse = response.body();
                Log.d(TAG, "getWeekStudyWords response:" + weekStudyWordResponse);
                if(weekStudyWordResponse!=null && weekStudyWordResponse.getCode() ==0) {
                    Log.d(TAG ,"getWeekStudyWords result ok");
                    List<WeekStudyWordResponse.WeekStudyWord> weekStudyWords = weekStudyWordResponse.getData();
                    if (!CollectionUtils.isEmpty(weekStudyWords)) {

                        // Slots with no matching date in the response stay 0; if two entries share
                        // a date, the later one in the list wins.
                        long[] wordCount = new long[7];
                        for (int i = 0; i < 7; i++) {
                            String date = getFormattedDateValue(i, weekStudyWordFromIndex);
                            for (int j =0 ; j < weekStudyWords.size(); j++) {
                                // Matching is exact string equality, so the server dates must be
                                // in the same DATE2 format used to build the slot dates.
                                if(date.equals(weekStudyWords.get(j).getDate())) {
                                    wordCount[i] = Long.parseLong(weekStudyWords.get(j).getNum());
                                }
                            }

                        }

                        updateChartRememberCount(wordCount);
                    } else {
                        // With an empty result the line is cleared; the axis maximum stays at
                        // whatever the last update set.
                        set1.clear();
                        LineData lineCountData = binding.chartRememberCount.getData();
                        lineCountData.notifyDataChanged();
                        binding.chartRememberCount.notifyDataSetChanged();
                        binding.chartRememberCount.invalidate();

                    }

                } else {

                    Log.e(TAG,"getWeekStudyWords failed,server error,code:"+(weekStudyWordResponse == null ? null : weekStudyWordResponse.getCode()));
                }
            }

            @Override
            public void onFailure(Call<WeekStudyWordResponse> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG ,"getWeekStudyWords failed ,network error");
            }
        });
    }

    /**
     * Returns the date string for slot i of the window that is weekIndex weeks back. Example: i =
     * 2 and weekIndex = 1 give an offset of -(6 - 2) - 7 = -11 days from today.
     */
    public String getFormattedDateValue(int i, int weekIndex){
        Calendar calendar = Calendar.getInstance();
        // Index 0 is six days before today and index 6 is today, so a 7-slot array lines up oldest
        // to newest from left to right; each week stepped back moves them 7 days earlier.
        calendar.add(Calendar.DAY_OF_MONTH, -(6-i) - weekIndex * 7);
        return DateTimeUtil.getTime(calendar.getTimeInMillis(), DateTimeUtil.DATE_FORMAT_DATE2);
    }

    /**
     * Same flow as getWeekStudyWords but for the time chart, driven by weekStudyTimeFromIndex and
     * converting each day's total time before plotting.
     */
    private void getWeekStudyTime() {

        Calendar startCalendar = Calendar.getInstance();
        if(weekStudyTimeFromIndex>0 ) {

            startCalendar.add(Calendar.DAY_OF_MONTH, weekStudyTimeFromIndex * -7);

        } else if(weekStudyTimeFromIndex <0) {
            weekStudyTimeFromIndex = 0;
        }
        String from = DateTimeUtil.getTime(startCalendar.getTimeInMillis(),DateTimeUtil.DATE_FORMAT_DATE2);
        OLog.d(TAG,"getWeekStudyTime from date:"+from);
        String userId = GlobalConfig.the().getUserId();
        String token =GlobalConfig.the().getAccessToken();
        String deviceId= DeviceUtils.getAndroidID();
        String deviceType = "Android";
        Call<WeekStudyTimeResponse> weekStudyTimeResponseCall = RetrofitUtil.api().getWeekStudyTime(userId,bookId,from,token,deviceId,deviceType);
        weekStudyTimeResponseCall.enqueue(new Callback<WeekStudyTimeResponse>() {
            @Override
            public void onResponse(Call<WeekStudyTimeResponse> call, Response<WeekStudyTimeResponse> response) {

                WeekStudyTimeResponse weekStudyTimeResponse = response.body();
                Log.d(TAG, " getWeekStudyTime response:" + weekStudyTimeResponse);
                if(weekStudyTimeResponse!=null && weekStudyTimeResponse.getCode() ==0) {
                    Log.d(TAG ,"getWeekStudyTime result ok");


                        // Only emptiness is checked; a non-empty list with no dates in the window
                        // still plots seven zeros.
                        if (!CollectionUtils.isEmpty(weekStudyTimeResponse.getData())) {
                        float[] hours = new float[7];
                        for (int i = 0; i < 7; i++) {
                            String date = getFormattedDateValue(i, weekStudyTimeFromIndex);
                            for (int j = 0; j < weekStudyTimeResponse.getData().size(); j++) {
                                if (date.equals(weekStudyTimeResponse.getData().get(j).getDate())) {

                                    // totaltime is parsed as an integer and divided by 60, so 90
                                    // becomes 1.5 in the hours slot.
                                    hours[i] = Integer.parseInt(weekStudyTimeResponse.getData().get(j).getTotaltime()) * 1.0f / 60f;
                                }
                            }

                        }

                        updateChartSpendTime(hours);
                    } else {

                        // Clears the time line when the server has no entries; the axis maximum
                        // keeps its previous value.
                        set2.clear();
                        LineData lineTimeData = binding.chartTimeSpent.getData();

                        lineTimeData.notifyDataChanged();
                        binding.chartTimeSpent.notifyDataSetChanged();
                        binding.chartTimeSpent.invalidate();
                    }

                } else {

                    Log.e(TAG,"getWeekStudyTime failed,server error,code:"+(weekStudyTimeResponse == null ? null : weekStudyTimeResponse.getCode()));
                }

            }

            @Override
            public void onFailure(Call<WeekStudyTimeResponse> call, Throwable t) {
                Log.e(TAG ,"getWeekStudyTime failed ,network error");
            }
        });
    }

    /**
     * Fetches the book's check-in days and words-per-day figures, shows them, and derives a
     * predicted number of days from the local total word count.
     */
    private void getBookStudyStatus() {
        String userId = GlobalConfig.the().getUserId();
        String token =GlobalConfig.the().getAccessToken();
        String deviceId= DeviceUtils.getAndroidID();
        String deviceType = "Android";
        Call<BookStudyStatusResponse> bookStudyStatusResponseCall = RetrofitUtil.api().getBookStudyStatus(userId,bookId,token,deviceId,deviceType);
        bookStudyStatusResponseCall.enqueue(new Callback<BookStudyStatusResponse>() {
            @Override
            public void onResponse(Call<BookStudyStatusResponse> call, Response<BookStudyStatusResponse> response) {
                BookStudyStatusResponse bookStudyStatusResponse = response.body();
                Log.d(TAG, "response:" + bookStudyStatusResponse);
                if(bookStudyStatusResponse!=null && bookStudyStatusResponse.getCode() ==0) {
                    Log.d(TAG ,"getWeekStudyTime result ok");

                    // Both values are placed in the labels as returned, before any parsing.
                    binding.tvTotalStudyDays.setText(bookStudyStatusResponse.getData().getCheckin());
                    binding.tvMasterWordsPerday.setText(bookStudyStatusResponse.getData().getWord_master_perday());

                    // The prediction is total words divided by the per-day figure with integer
                    // division, e.g. 800 / 30 = 26; when the figure is empty or 0 the
                    // predicted-days label keeps its earlier text.
                    if(!StringUtils.isEmpty(bookStudyStatusResponse.getData().getWord_master_perday())){
                        // The per-day figure is expected to be a decimal integer string.
                        int masterWords =Integer.parseInt(bookStudyStatusResponse.getData().getWord_master_perday());
                        if(masterWords!=0 ) {
                            int totalDays = (int) (totalWords / masterWords);
                            binding.tvPredictDays.setText("" + totalDays);
                        }

                    }

                } else {

                    Log.e(TAG,"getWeekStudyTime failed,server error");
                }
            }

            @Override
            public void onFailure(Call<BookStudyStatusResponse> call, Throwable t) {
                Log.e(TAG ,"getWeekStudyTime failed ,network error");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadWords();
    }

    /**
     * Turns an x slot index 0 to 6 into a month-day label, using the same day offsets as
     * getFormattedDateValue so labels line up with the plotted values.
     */
    private class MyXAxisValueFormatter extends IndexAxisValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            int index = (int) value;

            int dateOffset = 0;
            // The offset is taken from whichever chart's button is checked, and both charts use
            // this formatter class, so labels always follow the offset of the chart that is
            // currently visible.
            if(binding.rgChartType.getCheckedRadioButtonId() == R.id.rb_remember_count) {
                // Example: index 0 with a words offset of 1 gives 6 - 0 + 7 = 13 days before
                // today; index 6 with offset 0 gives today.
                dateOffset = 6 - index + weekStudyWordFromIndex * 7;
            } else if (binding.rgChartType.getCheckedRadioButtonId() == R.id.rb_remember_time) {
                dateOffset = 6 - index + weekStudyTimeFromIndex *7;
            }


            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -dateOffset);

            return DateTimeUtil.getTime(calendar.getTimeInMillis(), DateTimeUtil.DATE_FORMAT_MONTH_DAY);
        }
    }
    /**
     * Applies the same styling to both charts: touch, drag, scale and zoom are off, so week
     * changes come only from swipes on the date switch view. Each x axis shows seven bottom labels
     * one unit apart through the formatter, and both y axes start at 0 with an initial top of 600
     * that the update methods later rescale.
     */
    private void setupChartStyle() {
        // CHART 1

        LineChart lineChartRemember = binding.chartRememberCount;
        lineChartRemember.setBackgroundResource(R.color.transparent);

        lineChartRemember.getDescription().setEnabled(false);
        lineChartRemember.setTouchEnabled(false);
        lineChartRemember.setDragDecelerationFrictionCoef(1.5f);


        lineChartRemember.setDragEnabled(false);
        lineChartRemember.setScaleEnabled(false);
        lineChartRemember.setDrawGridBackground(false);
        lineChartRemember.setHighlightPerDragEnabled(false);
        lineChartRemember.setPinchZoom(false);
        lineChartRemember.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Log.d(TAG ,"lineChartRemember onDrag "+event.getAction());
                return false;
            }
        });

        XAxis xAxis = lineChartRemember.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ColorTemplate.rgb("#413D3C"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true); // draw labels default true
        // With granularity 1 and a count of 7, the axis gets one label per slot 0 to 6, matching
        // the seven entries the update methods add.
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new MyXAxisValueFormatter());


        YAxis leftAxis = lineChartRemember.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.rgb("#413D3C"));
        leftAxis.setTextSize(10f);
        leftAxis.setAxisMaximum(600);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(3);

        YAxis rightAxis = lineChartRemember.getAxisRight();
        rightAxis.setAxisMaximum(600);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(ColorTemplate.rgb("#413D3C"));
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setLabelCount(3);
        // The right axis keeps its grid lines and its range in step with the left one but draws no
        // labels.
        rightAxis.setDrawLabels(false);

        Legend legend = lineChartRemember.getLegend();
        legend.setEnabled(false);

        LineChart lineChartTimeSpent = binding.chartTimeSpent;
        lineChartTimeSpent.setBackgroundResource(R.color.transparent);
        lineChartTimeSpent.getDescription().setEnabled(false);
        lineChartTimeSpent.setTouchEnabled(false);
        lineChartTimeSpent.setDragDecelerationFrictionCoef(1.5f);
        lineChartTimeSpent.setDragEnabled(false);
        lineChartTimeSpent.setScaleEnabled(false);
        lineChartTimeSpent.setDrawGridBackground(false);
        lineChartTimeSpent.setHighlightPerDragEnabled(false);
        lineChartTimeSpent.setPinchZoom(false);
        XAxis xAxisTime = lineChartTimeSpent.getXAxis();
        xAxisTime.setTextSize(10f);
        xAxisTime.setTextColor(ColorTemplate.rgb("#413D3C"));
        xAxisTime.setDrawGridLines(false);
        xAxisTime.setDrawAxisLine(false);
        xAxisTime.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisTime.setDrawLabels(true); // draw labels default true
        xAxisTime.setLabelCount(7);
        xAxisTime.setGranularity(1f);
        xAxisTime.setGranularityEnabled(true);
        xAxisTime.setValueFormatter(new MyXAxisValueFormatter());

        YAxis leftAxisTime = lineChartTimeSpent.getAxisLeft();
        leftAxisTime.setTextColor(ColorTemplate.rgb("#413D3C"));

        leftAxisTime.setTextSize(10f);

        leftAxisTime.setAxisMaximum(600);
        leftAxisTime.setAxisMinimum(0f);
        leftAxisTime.setDrawGridLines(true);
        leftAxisTime.setGranularityEnabled(true);
        leftAxisTime.setLabelCount(3);

        YAxis rightAxisTime = lineChartTimeSpent.getAxisRight();

        rightAxisTime.setAxisMaximum(600);
        rightAxisTime.setAxisMinimum(0f);
        rightAxisTime.setTextSize(10f);

        rightAxisTime.setTextColor(ColorTemplate.rgb("#413D3C"));
        rightAxisTime.setDrawGridLines(true);
        rightAxisTime.setGranularityEnabled(true);
        rightAxisTime.setLabelCount(3);
        rightAxisTime.setDrawLabels(false);

        Legend l = lineChartTimeSpent.getLegend();
        l.setTextColor(Color.WHITE);
        l.setEnabled(false);

    }

    /**
     * Creates the two datasets over values1 and values2 and attaches each, wrapped in its own
     * LineData, to its chart. This must run before any update method, which reads the dataset back
     * through the chart's data at index 0.
     */
    private void setupDataset(){

        set1 = new LineDataSet(values1, "");

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.rgb("#80253D78"));
        set1.setCircleColor(ColorTemplate.rgb("#6C9309"));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawFilled(false);
        set1.setFillAlpha(100);
        set1.setFillColor(Color.rgb(255,0,0));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setDrawValues(true);
        set1.setMode(LineDataSet.Mode.LINEAR);

        set1.setValues(values1);
        set2 = new LineDataSet(values2, "");

        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(ColorTemplate.rgb("#80253D78"));
        set2.setCircleColor(ColorTemplate.rgb("#6C9309"));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawFilled(false);
        set2.setFillAlpha(100);
        set2.setFillColor(Color.rgb(255,0,0));
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setDrawCircleHole(false);
        set2.setDrawValues(true);
        set2.setMode(LineDataSet.Mode.LINEAR);

        set2.setValues(values2);

        // create a data object with the data sets
        LineData lineDataRemember = new LineData(set1);
        lineDataRemember.setValueTextColor(ColorTemplate.rgb("#485C8C"));
        lineDataRemember.setValueTextSize(12f);

        binding.chartRememberCount.setData(lineDataRemember);

        LineData lineDataTime = new LineData(set2);
        lineDataTime.setValueTextColor(ColorTemplate.rgb("#485C8C"));
        lineDataTime.setValueTextSize(12f);

        binding.chartTimeSpent.setData(lineDataTime);

    }

    /**
     * Feeds fixed sample arrays through the two update methods to draw both charts without server
     * data.
     */
    private void testData(){

        long[] wordCount = new long[]{100,134,500,490,500,300,50};
        updateChartRememberCount(wordCount);

        float[] hours = new float[]{165,134,800,490,300,367,150};
        updateChartSpendTime(hours);

    }

    /**
     * Replaces the count chart's points with one entry per array slot and rescales both y axes to
     * twice the peak value.
     */
    private void updateChartRememberCount(long[] wordCount) {

        // Network callbacks can arrive after the activity is closing or destroyed; returning early
        // keeps them from touching its views.
        if(isFinishing() ||isDestroyed() ) {
            return;
        }
        LineChart lineChartRemember = binding.chartRememberCount;
        LineData lineDataRemember = lineChartRemember.getData();
        // Reading the dataset from the chart keeps set1 pointing at the object the chart actually
        // draws.
        set1 = (LineDataSet)lineDataRemember.getDataSetByIndex(0);
        set1.clear();
        long wordMax =0;
        for(int i =0; i< wordCount.length ;i++){
            int  x = i;
            long y = wordCount[i];
            // x is the slot index, which MyXAxisValueFormatter turns back into a date.
            set1.addEntry(new Entry(x,y));
            if(y >wordMax) {
                wordMax = y;
            }

        }
        // The top is twice the peak, e.g. a peak of 250 gives 500; when every slot is 0 the top
        // falls back to 600.
        if(wordMax != 0) {
            lineChartRemember.getAxisLeft().setAxisMaximum(wordMax * 2);
            lineChartRemember.getAxisRight().setAxisMaximum(wordMax * 2);
        } else {
            lineChartRemember.getAxisLeft().setAxisMaximum(600);
            lineChartRemember.getAxisRight().setAxisMaximum(600);
        }


        // The data must be told about the new entries before the chart recalculates its ranges,
        // and invalidate then redraws it.
        lineDataRemember.notifyDataChanged();
        lineChartRemember.notifyDataSetChanged();
        lineChartRemember.invalidate();
    }

    /**
     * Same steps as updateChartRememberCount, applied to the time chart and set2 with float
     * values.
     */
    private void updateChartSpendTime(float[] hours) {

        if(isFinishing() ||isDestroyed() ) {
            return;
        }

        LineChart lineChartTimeSpent = binding.chartTimeSpent;
        LineData lineDataTime = lineChartTimeSpent.getData();
        set2 = (LineDataSet)lineDataTime.getDataSetByIndex(0);

        set2.clear();
        float value2Max = 0 ;
        for(int i =0; i< hours.length ;i++){
            int  x = i;
            float y = hours[i];
            set2.addEntry(new Entry(x,y));
            // The peak keeps its fraction, so a peak of 0.5 hours gives an axis top of 1.
            if(y > value2Max) {
                value2Max = y;
            }

        }
        if(value2Max != 0) {
            lineChartTimeSpent.getAxisLeft().setAxisMaximum(value2Max * 2);
            lineChartTimeSpent.getAxisRight().setAxisMaximum(value2Max * 2);
        } else {
            // With every slot at 0 the time axes fall back to the same top of 600 as the count
            // chart.
            lineChartTimeSpent.getAxisLeft().setAxisMaximum(600);
            lineChartTimeSpent.getAxisRight().setAxisMaximum(600);
        }

        lineDataTime.notifyDataChanged();
        lineChartTimeSpent.notifyDataSetChanged();
        lineChartTimeSpent.invalidate();
    }

    /**
     * Only onFling and onDown do anything; the other callbacks are no-ops returning false where a
     * result is needed.
     */
    private class MyGestureListener implements GestureDetector.OnGestureListener {

        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        // 判断左右方向
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                               float velocityY) {

            // A leftward swipe lowers the visible chart's offset by one, toward the current week;
            // at offset 0 it goes to -1 and the fetch resets it to 0, reloading the current week.
            if (e1.getX() - e2.getX() > FLIP_DISTANCE) {
                OLog.d(TAG, "<--- left, left, go go go");

                if(binding.rgChartType.getCheckedRadioButtonId() == R.id.rb_remember_count) {
                    weekStudyWordFromIndex--;

                    getWeekStudyWords();
                } else if(binding.rgChartType.getCheckedRadioButtonId() == R.id.rb_remember_time) {
                    weekStudyTimeFromIndex--;
                    getWeekStudyTime();
                }

                return true;

            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE) {
                OLog.d(TAG, "right, right, go go go --->");

                if(binding.rgChartType.getCheckedRadioButtonId() == R.id.rb_remember_count) {
                    weekStudyWordFromIndex++;

                    getWeekStudyWords();
                } else if(binding.rgChartType.getCheckedRadioButtonId() == R.id.rb_remember_time) {
                    weekStudyTimeFromIndex++;
                    getWeekStudyTime();
                }

                return true;
            }
            return false;
        }

        /**
         * Returning true claims the gesture at the down event; without it the detector would not
         * see the rest of the swipe.
         */
        public boolean onDown(MotionEvent e) {

            return true;
        }

        public void onLongPress(MotionEvent e) {

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            return false;
        }

        public void onShowPress(MotionEvent e) {

        }
    }
}
