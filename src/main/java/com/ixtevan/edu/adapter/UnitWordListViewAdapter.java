/*
 * Shows a unit's words as a list in which root-word entries act as section headers and the other
 * entries are tappable word rows. Each bind picks one of the two looks by hiding the other view. A
 * word row shows the word, its meaning and a study-state icon, and a tap on it opens the word's
 * detail screen. The list handed to the constructor is the one the adapter displays and refills,
 * so it is shared with the caller.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtevan.edu.R;
import com.ixtevan.edu.WordDetailActivity;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.model.Word;

import java.util.List;

public class UnitWordListViewAdapter extends RecyclerView.Adapter<UnitWordListViewAdapter.ViewHolder> {


    private static final String TAG = "UnitWordListViewAdapter";

    /**
     * The same list object the caller passed in; setWordList refills it in place rather than
     * replacing it.
     */
    private List<Word> wordList;
    private Context mContext;

    private String wordRoot = "";

    public UnitWordListViewAdapter(Context context, List<Word> wordList) {
        this.wordList = wordList;
        this.mContext = context;
    }

    /**
     * Clears before copying, so the argument must be a different list from the one given to the
     * constructor, or the rows would end up empty.
     */
    public void setWordList(List<Word> wordList) {
        this.wordList.clear();
        this.wordList.addAll(wordList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemV = inflater.inflate(R.layout.unit_word_list_item, parent, false);
        return new UnitWordListViewAdapter.ViewHolder(itemV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Word item = wordList.get(position);
        // Root entries show only the header text. The word container is hidden so that a recycled
        // word row does not show through.
        if(item.isRootWord()){
            holder.tvWordRoot.setText(item.getRoot());
            holder.tvWordRoot.setVisibility(View.VISIBLE);
            holder.wordContainer.setVisibility(View.GONE);
        }else{
            // Both visibilities are set on each branch because holders are reused and may come
            // from the other kind of row.
            holder.tvWordRoot.setVisibility(View.GONE);
            holder.wordContainer.setVisibility(View.VISIBLE);
            // With a prefix, prefix "adj" and word "quick" show as "[adj]quick"; otherwise the
            // bare English word is shown.
            if (!StringUtils.isEmpty(item.getPrefix())) {
                holder.tvWord.setText("[" + item.getPrefix() + "]" + item.getEnWord());
            } else {
                holder.tvWord.setText(item.getEnWord());
            }
            holder.tvWordMean.setText(item.getChWord());
            // 点击进入单词详情页
            holder.wordContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured at bind time, so the tap sends the book and word of the
                    // row as it was last bound, under these four extra keys.
                    Intent intent = new Intent();
                    intent.setClass(mContext, WordDetailActivity.class);
                    intent.putExtra("book_id", item.getBookId());
                    intent.putExtra("book_name", item.getBookName());
                    intent.putExtra("word_id", item.getWordId());
                    intent.putExtra("word", item.getEnWord());
                    mContext.startActivity(intent);
                }
            });

            // Each known study state shows its own icon, while the initial state hides the icon
            // altogether.
            if (item.getStudyState() == Constant.WORD_STUDY_STATE_INIT) {
                holder.ivWordStudyState.setVisibility(View.GONE);
            } else if (item.getStudyState() == Constant.WORD_STUDY_STATE_KNOWN) {
                holder.ivWordStudyState.setVisibility(View.VISIBLE);
                holder.ivWordStudyState.setImageResource(R.mipmap.ic_known2);
            } else if (item.getStudyState() == Constant.WORD_STUDY_STATE_AMBIGUOUS) {
                holder.ivWordStudyState.setVisibility(View.VISIBLE);
                holder.ivWordStudyState.setImageResource(R.mipmap.ic_ambiguous2);
            } else if (item.getStudyState() == Constant.WORD_STUDY_STATE_UNKNOWN) {
                holder.ivWordStudyState.setVisibility(View.VISIBLE);
                holder.ivWordStudyState.setImageResource(R.mipmap.ic_unknown2);
            }
        }
    }

    // WordListFragment's swipe-menu creator reads the row's word as wordList.get(viewType).
    @Override
    public int getItemViewType(int position) {
        // Because every position has its own view type, RecyclerView never hands a holder made for
        // one position to another position.
        return position;
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    /**
     * Caches the row's five child views, which are looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWordRoot;
        TextView tvWord;
        TextView tvWordMean;
        ImageView ivWordStudyState;
        LinearLayout wordContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWordRoot = itemView.findViewById(R.id.tv_word_root);
            tvWord = itemView.findViewById(R.id.tv_word);
            tvWordMean = itemView.findViewById(R.id.tv_word_mean);
            wordContainer = itemView.findViewById(R.id.word_container);
            ivWordStudyState = itemView.findViewById(R.id.iv_word_study_state);
        }
    }
}
