/*
 * Shows a word-memorizing leaderboard for one book. onCreate reads the book id and name from the
 * launching intent, sets up the toolbar and an initially empty RecyclerView, then requests the
 * ranking from the server. When the reply succeeds, the list goes to WordTopListViewAdapter, and
 * the current user's own entry, if present, is copied into a footer along with its rank. Failures
 * are only logged, so on error the list stays empty.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtevan.edu.adapter.WordTopListViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.WordTopResponse;
import com.ixtevan.edu.api.response.WordTopResponse.WordStudyTop;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityWordRememberTopListBinding;
import com.ixtevan.edu.utils.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 记词排行榜
 */
public class WordRememberTopListActivity extends AppCompatActivity {
    private final String TAG = WordRememberTopListActivity.class.getSimpleName();

    private ActivityWordRememberTopListBinding binding;

    private WordTopListViewAdapter adapter;
    /**
     * Empty list handed to the adapter at creation; the server result is passed in later through
     * setTopList rather than added to this list.
     */
    private List<WordStudyTop> topList = new ArrayList<>();

    private long bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        binding = ActivityWordRememberTopListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra yields 0, which is still sent as the book id in the request.
        bookId = getIntent().getLongExtra("book_id", 0);
        String bookName = getIntent().getStringExtra("book_name");
        //顶部工具栏
        binding.appbar.tvTitle.setText("记词榜");
        binding.appbar.tvSubTitle.setText(bookName);
        binding.appbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //后退一页
            }
        });

        adapter = new WordTopListViewAdapter(this, topList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.wordTopListView.setLayoutManager(layoutManager);
        binding.wordTopListView.setAdapter(adapter);
        binding.wordTopListView.setItemAnimator(new DefaultItemAnimator());

        // Called only after the adapter is attached, so the response callback always has an
        // adapter to fill.
        getWordStudyTopList();
    }


    private void getWordStudyTopList() {
        // Sends the user id, book id, access token, Android ID and a platform string. enqueue runs
        // the request off the main thread, and Retrofit on Android delivers the callback on the
        // main thread, so views can be touched there.
        Call<WordTopResponse> call = RetrofitUtil.api().getWordTop(GlobalConfig.the().getUserId(), bookId, GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID(), "Android");
        call.enqueue(new Callback<WordTopResponse>() {
            @Override
            public void onResponse(Call<WordTopResponse> call, Response<WordTopResponse> response) {
                WordTopResponse resp = response.body();
                Log.d(TAG, "getWordStudyTopList response:" + resp);
                // Code 0 means success. A null body or any other code falls through to the error
                // log and leaves the screen unchanged.
                if (resp != null && resp.getCode() == 0) {
                    Log.d(TAG, "getWordStudyTopList result ok");
                    List<WordStudyTop> topList = resp.getData();
                    adapter.setTopList(topList);
                    // Rank is the 1-based position in the server's order: a user found at index 2
                    // is shown as number 3. The loop stops at the first match, and with no match
                    // the footer keeps whatever the layout shows.
                    for (int i = 0; i < topList.size(); i++) {
                        WordStudyTop top = topList.get(i);
                        if (top.getUid().equals(GlobalConfig.the().getUserId())) {
                            setupUserFooter(top, i + 1);
                            break;
                        }
                    }
                } else {
                    Log.e(TAG, "getWordStudyTopList failed,server error " + (resp == null ? "empty body" : resp.getCode()));
                }
            }

            @Override
            public void onFailure(Call<WordTopResponse> call, Throwable t) {
                Log.e(TAG, "getWordStudyTopList failed ,network error");
            }
        });
    }

    private void setupUserFooter(WordStudyTop top, int num) {
        // Appending an empty string passes text rather than an int to setText, which would
        // otherwise treat the number as a string resource id.
        binding.tvTopNum.setText(num + "");
        if (!StringUtils.isEmpty(top.getAvatar()))
            ImageLoader.getInstance().displayImage("http://word.example" + top.getAvatar(), binding.ivAvatar);
        // Usernames that look like phone numbers are shown masked by PhoneNumberUtil instead of in
        // full.
        if (PhoneNumberUtil.isPhone(top.getUsername())) {
            String maskPhone = PhoneNumberUtil.phoneNumSensitive(top.getUsername());
            binding.tvUserName.setText(maskPhone);
        } else {
            binding.tvUserName.setText(top.getUsername());
        }

        binding.tvDate.setText(top.getDate());
        binding.tvWordCount.setText(top.getNum());
    }


    /**
     * Only delegates to super; the ranking is loaded once in onCreate and is not refreshed on
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
