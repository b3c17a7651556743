/*
 * Lists words with their root, an optional bracketed prefix, the English form and the Chinese
 * meaning. Consecutive words that share a root are grouped by showing the root only on the first
 * of them. A mark appears on words whose latest study time falls within the last 24 hours. Tapping
 * a row opens WordDetailActivity with the word's book and word identifiers, and the adapter
 * refills the caller's own list object in place.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtevan.edu.R;
import com.ixtevan.edu.WordDetailActivity;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

public class StatisticWordListViewAdapter extends RecyclerView.Adapter<StatisticWordListViewAdapter.ViewHolder> {

    private static final String TAG = "UnitWordListViewAdapter";
    private List<Word> wordList;
    /**
     * 86,400,000 milliseconds per day; the int product fits well under the int limit before it is
     * widened to long.
     */
    private static final long TOTAL_MILL_SECONDS = 24 *60 *60 *1000;

    private Context   mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView    tvWordRoot;
        TextView    tvWord;
        TextView    tvWordMean;
        LinearLayout wordContainer;
        ImageView   ivStudyMark;


        public ViewHolder(View directoryView) {
            super(directoryView);
            tvWordRoot = directoryView.findViewById(R.id.tv_word_root);
            tvWord = directoryView.findViewById(R.id.tv_word);
            tvWordMean = directoryView.findViewById(R.id.tv_word_mean);
            wordContainer = directoryView.findViewById(R.id.word_container);
            ivStudyMark = directoryView.findViewById(R.id.iv_study_mark);
        }
    }

    public StatisticWordListViewAdapter(Context context, List<Word> list) {
        wordList = list;
        mContext = context;
    }

    /**
     * Clears and then copies into the list given to the constructor, so the caller's original list
     * changes too. Passing that same list object back in empties it before addAll runs, which
     * leaves nothing to add.
     */
    public void setWordList(List<Word> list){
        wordList.clear();
        wordList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public StatisticWordListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.unit_word_list_item, parent, false);
        StatisticWordListViewAdapter.ViewHolder viewHolder = new StatisticWordListViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StatisticWordListViewAdapter.ViewHolder holder, int position) {
        final Word item = wordList.get(position);
        // The root is shown on the first row of each group: a row whose root equals the previous
        // row's root hides it. getRoot must be non-null or this throws; an empty root or "/N" (any
        // case) hides the root label.
        String wordRoot = position > 0 ? wordList.get(position - 1).getRoot() : "";
        if(item.getRoot().equals(wordRoot)){
            holder.tvWordRoot.setVisibility(View.GONE);
        }else if(item.getRoot().isEmpty() || item.getRoot().equalsIgnoreCase("/N")){
            holder.tvWordRoot.setVisibility(View.GONE);
        }else{
            holder.tvWordRoot.setText(item.getRoot());
            holder.tvWordRoot.setVisibility(View.VISIBLE);
        }

        // A word with prefix "un" and word "able" shows as "[un]able"; a null or empty prefix
        // shows the word alone.
        if(!StringUtils.isEmpty(item.getPrefix())){
            holder.tvWord.setText("["+item.getPrefix() + "]" + item.getEnWord());
        }else{
            holder.tvWord.setText(item.getEnWord());
        }

        OLog.d(TAG, "WORD STUDY ITEM:"+item.getLatestStudyTime());
        // Reset first, because the holder may be recycled from a row that showed the mark.
        holder.ivStudyMark.setVisibility(View.GONE);
        // A zero time skips the check and keeps the mark hidden. Integer division counts whole
        // days: a word studied 10 hours ago gives 36,000,000 / 86,400,000 = 0 and shows the mark,
        // while one studied 30 hours ago gives 108,000,000 / 86,400,000 = 1 and hides it.
        if(item.getLatestStudyTime() != 0){
            long timeGap = System.currentTimeMillis() - item.getLatestStudyTime();
            long day = timeGap / TOTAL_MILL_SECONDS;
            OLog.d(TAG, "WORD STUDY day:"+day);
            if(day < 1){
                holder.ivStudyMark.setVisibility(View.VISIBLE);
            }
        }


        holder.tvWordMean.setText(item.getChWord());

        holder.wordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, WordDetailActivity.class);
                intent.putExtra("book_id", item.getBookId());
                intent.putExtra("book_name", item.getBookName());
                intent.putExtra("word_id", item.getWordId());
                intent.putExtra("word", item.getEnWord());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }
}
