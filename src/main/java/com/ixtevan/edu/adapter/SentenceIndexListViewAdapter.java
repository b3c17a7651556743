/*
 * Shows a list of sentence index strings as rows, giving the row whose string equals
 * curCheckedIndex a gray background and every other row a white one. A row click stores that row's
 * string as the new checked index and reports it to the listener. updateIndexList swaps in a new
 * list and resets the checked index to "1". The adapter keeps the caller's list object rather than
 * a copy.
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

import java.util.List;

public class SentenceIndexListViewAdapter extends RecyclerView.Adapter<SentenceIndexListViewAdapter.ViewHolder> {

    private static final String TAG = "SentenceIndexListViewAdapter";
    private List<String> indexList;

    /**
     * Each row's text is compared to this by string equality, so the default highlights only a row
     * whose string is exactly "1", not "01" or " 1".
     */
    private String curCheckedIndex = "1";

    private Context   mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSentenceIndex;

        LinearLayout container;

        public ViewHolder(View directoryView) {
            super(directoryView);
            tvSentenceIndex = directoryView.findViewById(R.id.tv_sentence_index);
            container = directoryView.findViewById(R.id.container);

        }
    }

    public SentenceIndexListViewAdapter(Context context, List<String> list) {
        indexList = list;
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String index);

        void onItemLongClick(View view, int position);
    }

    /**
     * Replaces the held list reference and resets the selection to "1" before notifying, so every
     * row rebinds and the highlight goes to the row reading "1", if there is one.
     */
    public void updateIndexList(List<String> list){
        indexList = list;
        curCheckedIndex = "1";
        notifyDataSetChanged();
    }

    @Override
    public SentenceIndexListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.sentence_index_list_item, parent, false);
        SentenceIndexListViewAdapter.ViewHolder viewHolder = new SentenceIndexListViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SentenceIndexListViewAdapter.ViewHolder holder, int position) {
        final String item = indexList.get(position);

        if(item.equals(curCheckedIndex)){
            holder.container.setBackground(mContext.getDrawable(R.drawable.gray_rect_gray_boarder));
        }else{
            holder.container.setBackground(mContext.getDrawable(R.drawable.white_rect_gray_boarder));
        }

        holder.tvSentenceIndex.setText(item);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field changes here; backgrounds are recomputed from it when rows are
                // next bound, for example after updateIndexList.
                curCheckedIndex = item;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return indexList.size();
    }
}
