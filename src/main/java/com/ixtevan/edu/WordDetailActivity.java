/*
 * Looks up words on the server and renders the entry as generated HTML in a WebView. The trimmed
 * search text is sent to Constant.SEARCH_WORD_URL together with the user id, access token, device
 * type and Android ID. The returned entry is kept in wordDetail, which the network callback, the
 * tab listener and showError all share. A success stores and draws the entry. An error clears it,
 * so later tab changes draw nothing. Each tab change redraws from the stored entry without a new
 * request.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.WordDetailResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityWordDetailBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Word search. Started with the extra "word" (from a word list) it looks that word up at once;
 * otherwise it waits for the search box. The entry shows in the web view, one part per tab:
 * Chinese meaning, English meaning, samples.
 */
public class WordDetailActivity extends AppCompatActivity {
    private static final String TAG = "WordDetailActivity";

    private ActivityWordDetailBinding binding;
    /**
     * The last entry found, or null before any success and after any error.
     */
    private WordDetailResponse.WordDetail wordDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appbar.tvBookName.setText("单词详情");
        binding.appbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearchWord.setText("");
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWord(binding.etSearchWord.getText().toString().trim());
            }
        });
        binding.rgSwitchLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only redraws the stored entry; no request is made.
                showWordDetail();
            }
        });

        String word = getIntent().getStringExtra("word");
        if (!StringUtils.isEmpty(word)) {
            // The box shows the word as passed in, and the trimmed word is what gets searched.
            binding.etSearchWord.setText(word);
            searchWord(word.trim());
        }
    }

    private void searchWord(String word) {
        // An empty box sends nothing.
        if (StringUtils.isEmpty(word)) {
            return;
        }
        RetrofitUtil.api().searchWordDetail(Constant.SEARCH_WORD_URL, GlobalConfig.the().getUserId(), word,
                Constant.DEVICE_TYPE, GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID())
                .enqueue(new Callback<WordDetailResponse>() {
                    @Override
                    public void onResponse(Call<WordDetailResponse> call, Response<WordDetailResponse> response) {
                        WordDetailResponse body = response.body();
                        // A hit needs code 0 and non-null data. Anything else, including a null
                        // body from a non-2xx reply, shows "not found".
                        if (body != null && body.getCode() == 0 && body.getData() != null) {
                            wordDetail = body.getData();
                            // A previous error may have hidden the WebView, so the views are
                            // switched back before drawing.
                            binding.errorContainer.setVisibility(View.GONE);
                            binding.webView.setVisibility(View.VISIBLE);
                            showWordDetail();
                        } else {
                            Log.e(TAG, "word not found:" + (body == null ? "null" : body.getCode() + "," + body.getMessage()));
                            showError("没有找到单词 " + word);
                        }
                    }

                    @Override
                    public void onFailure(Call<WordDetailResponse> call, Throwable t) {
                        Log.e(TAG, "failed to search word, network error");
                        showError("^_^网络请求出错,请重试!");
                    }
                });
    }

    private void showError(String msg) {
        // Cleared so that showWordDetail returns at once on later tab changes, instead of drawing
        // an old entry.
        wordDetail = null;
        binding.tvErrorInfo.setText(msg);
        binding.errorContainer.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
    }

    /**
     * Writes the part of the entry the checked tab names into the web view, styled by the CSS
     * files in Constant.HTML_PATH.
     */
    private void showWordDetail() {
        if (wordDetail == null) {
            return;
        }
        // Any id other than the English or sample tab, including -1 when nothing is checked, falls
        // through to the Chinese meaning.
        int checkedId = binding.rgSwitchLanguage.getCheckedRadioButtonId();
        String content;
        if (checkedId == R.id.rb_detail_english) {
            content = wordDetail.getEnglish();
        } else if (checkedId == R.id.rb_detail_sample) {
            content = wordDetail.getSample();
        } else {
            content = wordDetail.getChinese();
        }
        // The word, symbol and content are escaped by htmlText before insertion. The stylesheet
        // links are relative, so they resolve against the base URL passed below.
        String html = "<html><head><meta charset=\"utf-8\">"
                + "<link rel=\"stylesheet\" href=\"ws_main.css\"><link rel=\"stylesheet\" href=\"sf_ecce.css\">"
                + "</head><body>"
                + "<h2>" + htmlText(wordDetail.getWord()) + "</h2>"
                + "<p>" + htmlText(wordDetail.getSymbol()) + "</p>"
                + "<p>" + htmlText(content) + "</p>"
                + "</body></html>";
        binding.webView.loadDataWithBaseURL("file://" + Constant.HTML_PATH, html, "text/html", "utf-8", null);
    }

    private static String htmlText(String text) {
        // Encoding happens before the newline replacement, so the added tags are not escaped. For
        // example, "a<b\nc" becomes "a&lt;b<br>c", and null becomes "".
        return text == null ? "" : TextUtils.htmlEncode(text).replace("\n", "<br>");
    }
}
