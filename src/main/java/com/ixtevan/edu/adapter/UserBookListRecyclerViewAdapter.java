/*
 * Lists the user's books with a button whose label and action follow each book's download state. A
 * book that has finished downloading gets a study button and an expandable six-column grid of its
 * units. That grid is built on each bind from the unit progress records stored for the book. Any
 * other state turns the button into a download trigger that passes this adapter to DownloadManager
 * and remembers the book, so the book's grid opens as soon as it is next bound as complete. Books
 * are matched by id rather than by object identity.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.R;
import com.ixtevan.edu.StudyBookWordActivity;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.download.DownloadManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.UserBookIndexProcess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserBookListRecyclerViewAdapter extends RecyclerView.Adapter<UserBookListRecyclerViewAdapter.ViewHolder> {


    private static final String TAG = "UserBookListRecyclerViewAdapter";

    /**
     * A copy-on-write list, so iterating while removeUserBook deletes an entry works on a snapshot
     * and does not throw.
     */
    private List<UserBook> bookItemList = new CopyOnWriteArrayList<>();
    private Context mContext;
    private List<WordIndexListViewAdapter> wordIndexListViewAdapterList = new ArrayList<>();
    /**
     * The book whose download was last started from this list. When a row for it is bound in the
     * complete state, its unit grid opens.
     */
    private UserBook currentUserBook = null;

    public UserBookListRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setBookItemList(List<UserBook> list) {
        this.bookItemList.clear();
        this.bookItemList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end and redraws all rows.
     */
    public void addUserBook(UserBook userBook) {
        this.bookItemList.add(userBook);
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first book with the same id. index counts the books passed so far, giving
     * the removed row's adapter position for notifyItemRemoved; for example, a match at the third
     * book removes position 2.
     */
    public void removeUserBook(UserBook userBook) {
        boolean isRemoved = false;
        Iterator<UserBook> iterator = bookItemList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            UserBook item = iterator.next();
            // longValue compares the ids as numbers, whereas == on the boxed ids would compare
            // references.
            if (item.getId().longValue() == userBook.getId().longValue()) {
                bookItemList.remove(item);
                isRemoved = true;
                Log.d(TAG, "removeUserBook,boot id" + item.getId());
                this.notifyItemRemoved(index);
                break;
            }
            index++;
        }
        Log.d(TAG, "removeUserBook found:" + isRemoved);
    }

    /**
     * Copies only the download state onto the matching book, then redraws every row even when no
     * id matched.
     */
    public void updateBookDownloadState(UserBook userBook) {
        for (UserBook item : bookItemList) {
            if (item.getId().longValue() == userBook.getId().longValue()) {
                item.setDownloadState(userBook.getDownloadState());
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemV = inflater.inflate(R.layout.user_book_list_item, parent, false);
        final ViewHolder holder = new ViewHolder(itemV);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserBook item = bookItemList.get(position);
        holder.tvBookName.setText(item.getName());
        // Only downloaded books can expand, and tapping the row container toggles their unit grid.
        if (item.getDownloadState() == Constant.DOWNLOAD_STATE_COMPLETE) {
            holder.tvExpand.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.bookIndexRecyclerView.getVisibility() == View.VISIBLE) {
                        holder.bookIndexRecyclerView.setVisibility(View.GONE);
                    } else {
                        holder.bookIndexRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // A recycled row may still hold the grid and tap of a downloaded book.
            holder.tvExpand.setVisibility(View.GONE);
            holder.bookIndexRecyclerView.setVisibility(View.GONE);
            holder.container.setOnClickListener(null);
        }

        if (item.getDownloadState() == Constant.DOWNLOAD_STATE_INIT) {
            holder.tvStartStudy.setText("下载");
            holder.bookIndexRecyclerView.setVisibility(View.GONE);
        } else if (item.getDownloadState() == Constant.DOWNLOAD_STATE_DOWNLOADING) {
            holder.tvStartStudy.setText("下载中");
        } else if (item.getDownloadState() == Constant.DOWNLOAD_STATE_COMPLETE) {
            // A downloaded book shows "continue" once it has been studied and "start" before that.
            if (item.getHasStudied()) {
                holder.tvStartStudy.setText("继续");
            } else {
                holder.tvStartStudy.setText("开始");
            }
            holder.tvStartStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The start index is 1 for an unstudied book, else the latest learned unit,
                    // with 0 read as 1. For example, a studied book with latest index 0 starts at
                    // 1, and one with latest index 5 starts at 5.
                    int index = 1;
                    long bookId = item.getId();
                    if (item.getHasStudied()) {
                        index = item.getLatestLearnedIndex();
                        if (index == 0) {
                            index = 1;
                        }
                    }
                    // The book is marked studied at this index before the launch, so the redraw
                    // shows the continue label and the grid highlights this unit.
                    item.setHasStudied(true);
                    item.setLatestLearnedIndex(index);

                    Intent intent = new Intent();
                    intent.putExtra("word_index", index);
                    intent.putExtra("book_id", bookId);
                    intent.setClass(mContext, StudyBookWordActivity.class);
                    mContext.startActivity(intent);
                    notifyDataSetChanged();
                }
            });

        } else if ((item.getDownloadState() == Constant.DOWNLOAD_STATE_NETWORK_ERROR)
                || (item.getDownloadState() == Constant.DOWNLOAD_STATE_FILE_ERROR)) {
            holder.tvStartStudy.setText("下载");
        }

        if (item.getDownloadState() == Constant.DOWNLOAD_STATE_COMPLETE) {

            // The grid adapter is rebuilt from the stored progress on every bind, so saved
            // progress appears after the next redraw. The study button is handed to it so that a
            // grid cell can trigger the button's action.
            List<UserBookIndexProcess> userBookIndexProcessList = UserBookIndexProcessDaoManager.the().queryByBookId(item.getId());
            WordIndexListViewAdapter wordIndexListViewAdapter = new WordIndexListViewAdapter(mContext, userBookIndexProcessList, item.getLatestLearnedIndex(), item.getDownloadState(), holder.tvStartStudy);
            // Six unit cells per grid row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
            // 条目添加默认的动画效果
            holder.bookIndexRecyclerView.setLayoutManager(gridLayoutManager);
            holder.bookIndexRecyclerView.setItemAnimator(new DefaultItemAnimator());
            holder.bookIndexRecyclerView.setAdapter(wordIndexListViewAdapter);

            // Opens the grid of the book whose download was started from this list once that book
            // is bound as complete.
            if ((currentUserBook != null)
                    && (currentUserBook.getId().longValue() == item.getId().longValue())) {
                holder.bookIndexRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // For every state other than complete, the button starts a download of this book and
            // records it as currentUserBook.
            holder.tvStartStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentUserBook = item;
                    DownloadManager.startDownloadUserBookTask(item, UserBookListRecyclerViewAdapter.this);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bookItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBookName;
        TextView tvExpand;
        TextView tvStartStudy;
        RecyclerView bookIndexRecyclerView;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.user_book_container);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvExpand = itemView.findViewById(R.id.tv_expand);
            tvStartStudy = itemView.findViewById(R.id.tv_to_study);
            bookIndexRecyclerView = itemView.findViewById(R.id.book_index_list_view);
        }
    }
}
