/*
 * Shows a ranked list of WordTopResponse.WordStudyTop entries in a RecyclerView, one row per
 * entry, with the row's position plus one as its rank. The caller hands over a list in the
 * constructor and later replaces its contents through setTopList, which refreshes every row.
 * getItemViewType sorts each position into header, content or bottom by the two counts,
 * onCreateViewHolder inflates a layout for that type, and onBindViewHolder fills a
 * ContentViewHolder from the entry at the same index. Usernames that PhoneNumberUtil.isPhone
 * accepts are shown through phoneNumSensitive instead of as given.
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

import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtevan.edu.R;
import com.ixtevan.edu.api.response.WordTopResponse;
import com.ixtevan.edu.utils.PhoneNumberUtil;

import java.util.List;

public class WordTopListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the constructor received, not a copy, so when setTopList
     * empties and refills it, the caller's list changes too.
     */
    private List<WordTopResponse.WordStudyTop> topList;
    private Context mContext;

    private static final String TAG = "WordIndexListViewAdapter";

    /**
     * 顶部布局数量
     */
    private int mHeaderCount = 0;//headerView的数量，大于0显示，等于0不显示
    /**
     * One footer slot by default. getItemViewType and isBottomView give the bottom type only to
     * positions at or past mHeaderCount plus getItemCount.
     */
    private int mBottomCount = 1;//底部View个数

    /**
     * 顶部布局
     */
    public final static int ITEM_TYPE_HEADER = 0;
    /**
     * 内容布局
     */
    public final static int ITEM_TYPE_CONTENT = 1;
    /**
     * 底部布局
     */
    public final static int ITEM_TYPE_BOTTOM = 2;

    /**
     * Clearing first makes the new entries replace the old ones instead of being appended.
     * notifyDataSetChanged then has RecyclerView rebind every visible row.
     */
    public void setTopList(List<WordTopResponse.WordStudyTop> topList) {
        this.topList.clear();
        this.topList.addAll(topList);
        notifyDataSetChanged();
    }

    public WordTopListViewAdapter(Context context, List<WordTopResponse.WordStudyTop> topList) {
        this.topList = topList;
        this.mContext = context;
    }

    public boolean isHeaderView(int localPosition) {
        return mHeaderCount != 0 && localPosition < mHeaderCount;
    }

    /**
     * Uses the same test as getItemViewType. For example, with mHeaderCount 0 and 4 entries, only
     * position 4 or higher counts as bottom.
     */
    public boolean isBottomView(int localPosition) {
        return mBottomCount != 0 && localPosition >= (mHeaderCount + getItemCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The content and bottom types each inflate their own layout with attachToRoot false,
        // which leaves RecyclerView to add the view to parent.
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.word_top_list_item, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.word_top_list_footer, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The position is used directly as the topList index, and the holder is cast to
        // ContentViewHolder. These line up while mHeaderCount is 0.
        WordTopResponse.WordStudyTop item = topList.get(position);
        ((ContentViewHolder) holder).bind(item,position);

    }


    @Override
    public int getItemCount() {
        // Counts list entries only; the header and bottom counts add no rows here.
        return topList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example with the defaults (header 0, bottom 1) and 5 entries: the header test fails
        // because the count is 0, and position 4 is below 0 + 5, so it is content. Only position 5
        // or above would be bottom.
        int totalCount = getItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + totalCount)) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容View
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * Looks up its five views once when created, so bind only sets values on recycled rows.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvTopNum;
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvDate;
        TextView tvWordCount;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopNum = itemView.findViewById(R.id.tv_top_num);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvWordCount = itemView.findViewById(R.id.tv_word_count);


        }

        /**
         * The rank is position plus one, so the entry at position 0 shows 1.
         */
        public void bind(WordTopResponse.WordStudyTop item,int position) {
            //排名
            tvTopNum.setText(""+(position+1));

            // An empty avatar skips loading. Otherwise the avatar path is appended to the fixed
            // media host, and ImageLoader fills ivAvatar asynchronously.
            if (!StringUtils.isEmpty(item.getAvatar())) {
                ImageLoader.getInstance().displayImage("http://media.example"+item.getAvatar(), ivAvatar);
            }



            // A username that isPhone accepts is shown as the phoneNumSensitive result. Any other
            // username is shown unchanged.
            if (PhoneNumberUtil.isPhone(item.getUsername())) {
                String maskPhone = PhoneNumberUtil.phoneNumSensitive(item.getUsername());
                tvUserName.setText(maskPhone);
            } else {
                tvUserName.setText(item.getUsername());
            }
            tvDate.setText(item.getDate());
            tvWordCount.setText(item.getNum());

        }
    }

    /**
     * Looks up the same five view ids as ContentViewHolder, but in the footer layout. Its bind
     * matches ContentViewHolder's except that the username is set with no phone check.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvTopNum;
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvDate;
        TextView tvWordCount;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopNum = itemView.findViewById(R.id.tv_top_num);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvWordCount = itemView.findViewById(R.id.tv_word_count);
        }

        public void bind(WordTopResponse.WordStudyTop item,int position) {
            //排名
            tvTopNum.setText(""+(position+1));

            if (!StringUtils.isEmpty(item.getAvatar())) {
                ImageLoader.getInstance().displayImage("http://media.example"+item.getAvatar(), ivAvatar);
            }
            tvUserName.setText(item.getUsername());
            tvDate.setText(item.getDate());
            tvWordCount.setText(item.getNum());

        }
    }
}
