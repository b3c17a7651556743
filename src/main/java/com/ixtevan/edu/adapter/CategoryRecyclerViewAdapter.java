/*
 * Shows book subcategories as rows, each with a header of the category name and "books in
 * plan/total books", and a nested swipeable list of that category's books that a header tap shows
 * or hides. The set of expanded names is shared by all binds, so expansion follows the category
 * rather than the recycled holder. A long press goes to the registered listener with the row's
 * current position. Swiping a book that is in the plan exposes one delete item. Choosing it calls
 * removeUserBook, which asks the server to remove the book and, on success, clears its plan flag,
 * redraws its nested row and posts an EventBus message.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.R;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.api.response.BookSubCategory;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.event.UserMessageWrap;
import com.ixtevan.edu.model.UserBook;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 《book list》 child categories
 */
public class CategoryRecyclerViewAdapter extends RecyclerView.Adapter<CategoryRecyclerViewAdapter.ViewHolder> {

    private final static String TAG = CategoryRecyclerViewAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * This list belongs to the adapter. setCategoryList replaces it wholesale and clearAll empties
     * it, while onBindViewHolder and getItemCount read it by position.
     */
    private List<BookSubCategory> categoryList;
    // names of the categories whose book list is shown
    private Set<String> expandedNames = new HashSet<>();

    /**
     * The long-click listener is installed only while binding, and only when this field is
     * non-null. Rows bound before this call therefore get long-press handling only after they are
     * bound again.
     */
    public void setOnItemClickLitener(CategoryRecyclerViewAdapter.OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public CategoryRecyclerViewAdapter(Context context) {
        mContext = context;
        // A CopyOnWriteArrayList copies its array on each change, so a read in progress keeps
        // seeing the elements it started with.
        categoryList = new CopyOnWriteArrayList<>();
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * object are not seen, and a null list makes addAll throw. expandedNames is not cleared, so a
     * reloaded category whose name was already expanded opens expanded.
     */
    public void setCategoryList(List<BookSubCategory> list) {
        categoryList.clear();
        categoryList.addAll(list);
        // refresh the data
        notifyDataSetChanged();
    }

    /**
     * clear all data
     */
    public void clearAll() {
        // Only the category list is emptied. expandedNames keeps its names, so categories with
        // those names show expanded if they come back.
        categoryList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the returned view itself; parent is
        // still passed so the layout's params are applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        BookSubCategory category = categoryList.get(position);
        holder.tvCategoryName.setText(category.getName());
        // Example: a category whose addStudyPlanCount is 3 and which has 10 books shows "3/10".
        // getBooks must not return null here.
        holder.tvCategoryStat.setText(category.getAddStudyPlanCount() + "/" + category.getBooks().size());
        final List<UserBook> userBooks = categoryList.get(position).getBooks();
        if (mOnItemClickLitener != null) {
            holder.categoryContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read when the press happens rather than captured at bind
                    // time, so it stays right after rows above it move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long click, so the tap below does not also run.
                    return true;
                }
            });
        }
        // Tapping the header toggles the nested book list between shown and gone. The state is
        // kept by category name, so a reused holder shows the list of the category it is bound to.
        holder.bookListView.setVisibility(expandedNames.contains(category.getName()) ? View.VISIBLE : View.GONE);
        holder.categoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expand book list or collapse it
                if (holder.bookListView.getVisibility() == View.VISIBLE) {
                    holder.bookListView.setVisibility(View.GONE);
                    expandedNames.remove(category.getName());
                } else {
                    holder.bookListView.setVisibility(View.VISIBLE);
                    expandedNames.add(category.getName());
                }
            }
        });
        // The old category's adapter is detached first. The swipe menu creator and the menu click
        // listener below are then installed before this category's adapter is attached at the end
        // of the bind.
        holder.bookListView.setAdapter(null);

        holder.bookListView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Here position indexes userBooks. A book not in the plan gets no menu item, so it
                // has nothing to swipe open.
                if (userBooks.get(position).getHasAddedPlan()) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                    deleteItem.setText("删除计划");
                    deleteItem.setBackgroundColor(mContext.getColor(R.color.font_color_yellow));
                    deleteItem.setTextColor(mContext.getColor(R.color.white));
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    deleteItem.setWidth((int) mContext.getResources().getDimension(R.dimen.sw_70dp));
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        });
        // A new nested adapter is made on every bind and shares the category's own userBooks list,
        // so flag changes made in removeUserBook show when its rows are redrawn.
        final BookListRecyclerViewAdapter adapter = new BookListRecyclerViewAdapter(mContext, userBooks);
        holder.bookListView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before any request, so the row slides back whether or not the
                // removal succeeds.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int position = menuBridge.getPosition();
                Log.d(TAG, "on item click,direction" + direction + ",pos:" + position + "adapterPosition:" + adapterPosition);
                // The right direction with menu position 0 is the single right-side item added
                // above; any other combination is ignored.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION && position == 0) {
                    // adapterPosition indexes userBooks directly. The plan flag is checked again
                    // because the menu may have been built while the book was still in the plan.
                    UserBook userBook = userBooks.get(adapterPosition);
                    if (userBook != null && userBook.getHasAddedPlan()) {
                        // do remove user book
                        removeUserBook(userBook, adapterPosition, adapter);
                    }
                }
            }
        });
        holder.bookListView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.bookListView.setAdapter(adapter);
        holder.bookListView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Sends the user id, book id, access token and Android ID, then handles the reply
     * asynchronously. position is the nested row captured at swipe time, and it is the row redrawn
     * on success.
     */
    private void removeUserBook(UserBook userBook, final int position, final BookListRecyclerViewAdapter adapter) {
        Log.d(TAG, "removeUserBook,user id:" + GlobalConfig.the().getUserId()
                + ",book id:" + userBook.getId());
        RetrofitUtil.api().removeUserBook(GlobalConfig.the().getUserId(), userBook.getId(), GlobalConfig.the().getAccessToken(),
                DeviceUtils.getAndroidID()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // A reply with no body, such as an HTTP error, leaves the book in the plan.
                if (baseResponse == null) {
                    Log.e(TAG, "removeUserBook failed :empty body");
                    return;
                }
                // Only code 0 counts as success; any other code is logged with its message and the
                // book stays unchanged.
                if (baseResponse.getCode() == 0) {
                    // With the plan flag cleared, this row gets no delete item the next time its
                    // menu is built. The download state goes back to its initial value.
                    userBook.setHasAddedPlan(false);
                    userBook.setDownloadState(Constant.DOWNLOAD_STATE_INIT);
                    adapter.notifyItemChanged(position);
                    Log.d(TAG, "removeUserBook ok from server,book id:" + userBook.getId());
                    // Subscribers receive the removed book through this message.
                    UserMessageWrap message = new UserMessageWrap(1);
                    message.setUserBook(userBook);
                    EventBus.getDefault().post(message);
                } else {
                    Log.e(TAG, "removeUserBook failed :" + baseResponse.getCode() + "," + baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only logs, so the book stays in the plan and its menu can be
                // used again.
                Log.e(TAG, "removeUserBook failed :network error");
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout categoryContainer;
        TextView tvCategoryName;
        TextView tvCategoryStat;
        SwipeRecyclerView bookListView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused across binds.
            categoryContainer = itemView.findViewById(R.id.category_container);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            tvCategoryStat = itemView.findViewById(R.id.tv_category_stat);
            bookListView = itemView.findViewById(R.id.book_list_view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, String category);

        /**
         * Receives the category row's view and its layout position at the moment of the long
         * press.
         */
        void onItemLongClick(View view, int position);
    }
}
