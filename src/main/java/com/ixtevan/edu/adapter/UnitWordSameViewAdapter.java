/*
 * Shows words grouped under root headers, with a tick on the single selected word. A tap on a word
 * first reports it to the registered listener. It then moves the selection to that word by
 * rewriting the selected flag on every Word in the list. The list is the caller's own, so those
 * flags change on the caller's objects too.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.model.Word;

import java.util.List;

public class UnitWordSameViewAdapter extends RecyclerView.Adapter<UnitWordSameViewAdapter.ViewHolder> {


    private static final String TAG = "UnitWordListViewAdapter";

    private List<Word> wordList;
    private Context mContext;

    public UnitWordSameViewAdapter(Context context, List<Word> wordList) {
        this.wordList = wordList;
        this.mContext = context;
    }

    /**
     * Until a listener is set, tapping a word does nothing at all, not even selecting it.
     */
    private OnItemClickLitener mOnItemClickListener;//注意使用private

    public interface OnItemClickLitener {
        void onItemClick(View view, Word item);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemV = inflater.inflate(R.layout.unit_word_same_list_item, parent, false);
        return new UnitWordSameViewAdapter.ViewHolder(itemV);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Word item = wordList.get(position);

        // The root header appears only when the root differs from the previous item's root, so
        // it heads each group whatever order rows are bound in.
        String wordRoot = position > 0 ? wordList.get(position - 1).getRoot() : "";
        // For example, roots A, A, B put headers on rows 0 and 2 only. Grouping is therefore
        // correct only when the list is already ordered by root.
        if (!item.getRoot().equals(wordRoot)) {
            holder.tvWordRoot.setText(item.getRoot());
            holder.tvWordRoot.setVisibility(View.VISIBLE);
        } else {
            holder.tvWordRoot.setVisibility(View.GONE);
        }

        // Both states are set so that a recycled holder does not keep an old tick.
        if (item.getSelected()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }

        holder.tvWord.setText(item.getEnWord());
        holder.tvWord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, item);
                    // Runs after the listener, so the listener sees the selected flags as they
                    // were before this tap.
                    updateSelected(item);
                }
            }
        });

    }

    /**
     * Compares by reference, so only the very same Word object becomes selected, and a distinct
     * but equal Word clears every flag. It redraws all rows because any row may lose its tick.
     */
    public void updateSelected(Word word) {
        for (Word item : wordList) {
            if (word == item) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    /**
     * Holds the header, word and tick views, which are looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWordRoot;
        TextView tvWord;
        ImageView ivSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWordRoot = itemView.findViewById(R.id.tv_word_root);
            tvWord = itemView.findViewById(R.id.tv_word);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
