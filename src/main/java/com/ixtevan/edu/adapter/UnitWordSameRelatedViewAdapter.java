/*
 * Lists a set of words, each with its Chinese and English text, and colours blue the row whose
 * word id equals a chosen original word. Rows are only appended, by the two updateList methods,
 * and only removed all at once, by clearAll. Callers therefore clear before loading a new set.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.List;

public class UnitWordSameRelatedViewAdapter extends RecyclerView.Adapter<UnitWordSameRelatedViewAdapter.ViewHolder> {


    private static final String TAG = "UnitWordListViewAdapter";

    private List<String> keyChineseWords = new ArrayList<>();
    private List<Word> wordList = new ArrayList<>();
    private Context mContext;
    /**
     * Set only by the two-argument updateList. onBindViewHolder reads it for every row, so that
     * overload has to run before any row binds.
     */
    private Word originalWord;

    public UnitWordSameRelatedViewAdapter(Context context) {
        this.mContext = context;
    }

    public void clearAll() {
        this.wordList.clear();
        this.keyChineseWords.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a previous list stays unless clearAll ran first. The word
     * must be non-null, since it is logged here and compared on every bind.
     */
    public void updateList(List<Word> sameWordList, Word word) {
        this.originalWord = word;
        Log.d(TAG, word.getChWord());
        this.wordList.addAll(sameWordList);
        this.notifyDataSetChanged();
    }


    /**
     * Appends without changing originalWord, so these words are still compared against the word
     * set by the other overload.
     */
    public void updateList(List<Word> relatedWordList) {
        this.wordList.addAll(relatedWordList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemV = inflater.inflate(R.layout.unit_word_same_related_item, parent, false);
        return new UnitWordSameRelatedViewAdapter.ViewHolder(itemV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Word item = wordList.get(position);
        holder.tvChineseWord.setText(item.getChWord());
        holder.tvWord.setText(item.getEnWord());
        // Matching is by word id, not object identity, so a separately loaded copy of the original
        // word is highlighted too.
        if (item.getWordId() == originalWord.getWordId()) {
            OLog.d(TAG, position + " ===original word en:" + originalWord.getEnWord());
            holder.tvChineseWord.setTextColor(mContext.getColor(R.color.font_color_blue));
            holder.tvWord.setTextColor(mContext.getColor(R.color.font_color_blue));
            return;
        }
        // Black is set explicitly because a recycled holder may still carry the blue of the
        // original word's row.
        holder.tvChineseWord.setTextColor(mContext.getColor(R.color.black));
        holder.tvWord.setTextColor(mContext.getColor(R.color.black));
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWord;
        TextView tvChineseWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tv_word);
            tvChineseWord = itemView.findViewById(R.id.tv_chinese_word);
        }
    }
}
