/*
 * Draws a book's units as grid cells that show each unit's number and progress percent, coloured
 * by completion and by which unit was studied last. Once the book is downloaded, tapping a cell
 * opens the study screen at that unit. Otherwise the tap clicks the button handed in by the owning
 * list instead. The progress list is the caller's, and updates are written onto its entries.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.StudyBookWordActivity;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.model.UserBookIndexProcess;

import java.util.List;

public class WordIndexListViewAdapter extends RecyclerView.Adapter<WordIndexListViewAdapter.ViewHolder> {


    private static final String TAG = "WordIndexListViewAdapter";

    private List<UserBookIndexProcess> indexProcessList;
    private Context mContext;
    /**
     * The unit number to highlight; it moves to whichever cell is tapped.
     */
    private int lastedLearnedIndex;
    /**
     * The owning row's study or download button, which cells click when the book is not
     * downloaded.
     */
    private TextView tvDownload;
    /**
     * Read only at construction, so a change of download state takes effect only with a new
     * adapter.
     */
    private int downloadState;

    public WordIndexListViewAdapter(Context context
            , List<UserBookIndexProcess> indexProcessList
            , int lastedLearnedIndex, int downloadState, TextView tvDownload) {
        this.indexProcessList = indexProcessList;
        this.mContext = context;
        this.lastedLearnedIndex = lastedLearnedIndex;
        this.downloadState = downloadState;
        this.tvDownload = tvDownload;
    }

    /**
     * Copies progress and last study time onto the entry with the same id, then refreshes only the
     * given position, so the caller must pass the position that holds that id. The payload is not
     * read, because only the two-argument onBindViewHolder is overridden, so the row rebinds
     * fully.
     */
    public void updateBookDownloadState(int position, UserBookIndexProcess userBookIndexProcess) {
        for (UserBookIndexProcess item : indexProcessList) {
            if (item.getId().longValue() == userBookIndexProcess.getId().longValue()) {
                item.setProcess(userBookIndexProcess.getProcess());
                item.setLastStudyTime(userBookIndexProcess.getLastStudyTime());
                break;
            }
        }
        this.notifyItemChanged(position, userBookIndexProcess);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemV = inflater.inflate(R.layout.book_index_list_item, parent, false);
        ViewHolder holder = new ViewHolder(itemV);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBookIndexProcess item = indexProcessList.get(position);
        // The string concatenation turns the int into text; setText with a bare int would be taken
        // as a string resource id.
        holder.tvBookIndex.setText("" + item.getIndex());
        holder.tvProcess.setText(item.getProcess() + "%");
        // Completion wins over the highlight, so a unit at 100% whose number equals
        // lastedLearnedIndex is still green. For example, progress 40 shows yellow at the
        // highlighted index and gray elsewhere.
        if (item.getProcess() == 100) {
            holder.rootView.setBackground(mContext.getDrawable(R.drawable.green_rect));
        } else if (item.getIndex() == lastedLearnedIndex) {
            holder.rootView.setBackground(mContext.getDrawable(R.drawable.yellow_rect_select));
        } else {
            holder.rootView.setBackground(mContext.getDrawable(R.drawable.gray_rect));
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs whatever listener the owning row last set on that button.
                if(downloadState != Constant.DOWNLOAD_STATE_COMPLETE){
                    tvDownload.performClick();
                }else{
                    int index = item.getIndex();
                    long bookId = item.getBookId();
                    Intent intent = new Intent();
                    intent.putExtra("word_index", index);
                    intent.putExtra("book_id", bookId);
                    intent.setClass(mContext, StudyBookWordActivity.class);
                    mContext.startActivity(intent);
                    // Moves the highlight to the tapped unit and redraws, so the previous unit
                    // turns gray again unless it is complete.
                    lastedLearnedIndex = item.getIndex();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return indexProcessList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookIndex;
        TextView tvProcess;
        LinearLayout rootView;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.container);
            tvBookIndex = itemView.findViewById(R.id.tv_book_index);
            tvProcess = itemView.findViewById(R.id.tv_index_process);
        }
    }
}
