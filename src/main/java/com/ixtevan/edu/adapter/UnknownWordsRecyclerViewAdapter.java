/*
 * Lists books with the number of unknown words in each and hands a tapped row's book to a
 * listener. The adapter keeps its own list: setWordsList refills it from a copy and clearAll
 * empties it, and each is followed by a full redraw.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.bean.BookStudyState;

import java.util.ArrayList;
import java.util.List;

public class UnknownWordsRecyclerViewAdapter extends RecyclerView.Adapter<UnknownWordsRecyclerViewAdapter.ViewHolder> {


    private static final String TAG = "UnknownWordsRecyclerViewAdapter";

    private List<BookStudyState> wordsList;
    private Context mContext;
    /**
     * Called on every row tap without a null check, so it must be set before rows can be tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public UnknownWordsRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.wordsList = new ArrayList<>();
    }

    /**
     * Copies the entries, so later changes to the argument list do not reach the adapter until it
     * is set again.
     */
    public void setWordsList(List<BookStudyState> list) {
        this.wordsList.clear();
        this.wordsList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearAll() {
        this.wordsList.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemV = inflater.inflate(R.layout.unknown_word_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(itemV);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookStudyState item = wordsList.get(position);
        holder.tvBookName.setText(item.getBookName());
        // The count goes through String.valueOf because TextView.setText with an int looks up a
        // string resource id instead of showing the number.
        holder.tvWordCount.setText(String.valueOf(item.getUnknownWordCount()));
        // The listener is re-attached on every bind, so it always receives the book currently
        // shown in this row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BookStudyState item);

        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up the row's views once at inflate time. rootView is the whole row, and it takes the
     * tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBookName;
        TextView tvWordCount;
        LinearLayout ivGoForward;
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            tvBookName = rootView.findViewById(R.id.tv_book_name);
            tvWordCount = rootView.findViewById(R.id.tv_word_count);
            ivGoForward = rootView.findViewById(R.id.iv_go_forward);
        }
    }
}
