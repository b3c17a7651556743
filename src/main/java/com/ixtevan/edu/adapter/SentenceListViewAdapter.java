/*
 * Renders a list of book sentences, each with its text and a play control whose look follows the
 * item's play state: a progress bar while downloading, a read or sing icon with a label, or a
 * plain play icon. Tapping the icon hands the item and view to the registered listener.
 * setBookSentenceList changes what is shown: it copies the items into the adapter's own list and
 * rebinds every row.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.api.response.BookSentenceResponse;
import com.ixtevan.edu.common.Constant;

import java.util.ArrayList;
import java.util.List;

public class SentenceListViewAdapter extends RecyclerView.Adapter<SentenceListViewAdapter.ViewHolder> {

    private static final String TAG = "SentenceListViewAdapter";
    /**
     * Owned by the adapter and never replaced; it starts empty, so getItemCount is zero until
     * setBookSentenceList is called.
     */
    private List<BookSentenceResponse.BookSentenceItem> bookSentenceList = new ArrayList<>();

    private Context   mContext;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView    tvSentence;
        TextView    tvPlayType;
        ImageView   ivPlay;
        ProgressBar progressBar;


        public ViewHolder(View directoryView) {
            super(directoryView);
            tvPlayType = directoryView.findViewById(R.id.tv_play_type);
            tvSentence = directoryView.findViewById(R.id.tv_sentence);
            ivPlay = directoryView.findViewById(R.id.iv_play_sentence);
            progressBar = directoryView.findViewById(R.id.load_progressbar);
        }
    }

    public SentenceListViewAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickLitener {
        void onItemClick(BookSentenceResponse.BookSentenceItem item, View view);

        void onItemLongClick(View view, int position);
    }

    /**
     * Clears before copying, so the previous items are dropped and later changes to the caller's
     * list don't reach the adapter. A null list makes addAll throw after the clear, which leaves
     * the adapter's list empty.
     */
    public void setBookSentenceList(List<BookSentenceResponse.BookSentenceItem> list){
        bookSentenceList.clear();
        bookSentenceList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SentenceListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.concat_sentence_list_item, parent, false);
        SentenceListViewAdapter.ViewHolder viewHolder = new SentenceListViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SentenceListViewAdapter.ViewHolder holder, int position) {
        final BookSentenceResponse.BookSentenceItem item = bookSentenceList.get(position);

        holder.tvSentence.setText(item.getSentence());
        // play state 1: loading, 4: reading, 5: singing, otherwise idle
        if(item.getPlayState() == Constant.PLAY_STATE_DOWNLOADING){
            holder.ivPlay.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tvPlayType.setVisibility(View.VISIBLE);
            holder.tvPlayType.setText("");
        }else if(item.getPlayState() == Constant.PLAY_STATE_READING){
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setImageResource(R.mipmap.ic_read_sentence);
            holder.tvPlayType.setVisibility(View.VISIBLE);
            holder.tvPlayType.setText("读");
            holder.progressBar.setVisibility(View.GONE);
            // Each bind sets a new listener that captures the current item, so a recycled holder
            // reports the item at its new position rather than the one it showed before.
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(item, v);
                }
            });
        }else if(item.getPlayState() == Constant.PLAY_STATE_MUSIC){
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setImageResource(R.mipmap.ic_sing_sentence);
            holder.tvPlayType.setVisibility(View.VISIBLE);
            holder.tvPlayType.setText("唱");
            holder.progressBar.setVisibility(View.GONE);
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(item, v);
                }
            });
        }else {
            // In the idle state the label is hidden, because only the read and sing states carry
            // one.
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.ivPlay.setImageResource(R.mipmap.ic_play_sentence);
            holder.tvPlayType.setVisibility(View.GONE);
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(item, v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, not the caller's list.
        return bookSentenceList.size();
    }
}
