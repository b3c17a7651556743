/*
 * Loads the user's book categories from the server and publishes them through mBookSubCategoryList
 * for LibraryFragment to observe. requestAllBook enqueues an asynchronous call with the user id
 * and access token from GlobalConfig. Its callback saves the response as JSON, flags each book as
 * purchased or already in the study plan, counts plan books per subcategory, and posts the list.
 * An empty body, a non-zero code or a network failure posts null instead, which the fragment
 * treats as "clear the list".
 */
package com.ixtevan.edu.ui.library;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BookCategory;
import com.ixtevan.edu.api.response.BookSubCategory;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryViewModel extends ViewModel {

    private static final String TAG = "LibraryViewModel";
    private final MutableLiveData<String> mText;
    private final MutableLiveData<List<BookSubCategory>> mBookSubCategoryList;

    public LibraryViewModel() {
        mText = new MutableLiveData<>();
        mBookSubCategoryList = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Holds null after any failure, otherwise the server's subcategories with the purchase and
     * plan flags filled in.
     */
    public MutableLiveData<List<BookSubCategory>> getBookSubCategoryList() {
        return mBookSubCategoryList;
    }

    /**
     * Each call starts a new request; if calls overlap, each response posts in turn and the last
     * one to arrive is what observers keep.
     */
    public void requestAllBook() {
        RetrofitUtil.api().getAllBook(GlobalConfig.the().getUserId(),GlobalConfig.the().getAccessToken()).enqueue(new Callback<BookCategory>() {
            @Override
            public void onResponse(Call<BookCategory> call, Response<BookCategory> response) {
                BookCategory bookCategory = response.body();
                if (bookCategory == null) {
                    Log.e(TAG, "failed to get all: empty response body");
                    mBookSubCategoryList.postValue(null);
                    return;
                }
                OLog.d(TAG, "all book response,category size:" + bookCategory.getData().size());

                // Saved before the code check, so responses with a non-zero code are written to
                // Constant.CSV_PATH too.
                String jsonStr = new Gson().toJson(bookCategory);
                FileIOUtils.writeFileFromString(Constant.CSV_PATH,jsonStr);

                // Code 0 is the only success case; any other code posts null.
                if (bookCategory.getCode() == 0) {
                    List<BookCategory.BuyBook> buyBookList = bookCategory.getBuybooks();
                    List<BookSubCategory> categoryList = bookCategory.getData();
                    // Bought flags come from the server's list; the plan flags and each
                    // category's added count come from the local database, bought books or not.
                    if (!CollectionUtils.isEmpty(categoryList)) {
                        for (BookSubCategory bookSubCategory : categoryList) {
                            int localAddCount = 0;
                            // Each book is compared with every bought entry, so the cost is books
                            // × bought books; e.g. bought ids 5 and 9 with a book of id 9 mark
                            // that book purchased, and a repeated id just sets the flag again.
                            for (UserBook book : bookSubCategory.getBooks()) {
                                if (buyBookList != null) {
                                    for (BookCategory.BuyBook buyBook : buyBookList) {
                                        if (book.getId() == buyBook.getBookid()) {
                                            book.setHasPurchased(true);
                                        }
                                    }
                                }
                                // Checked for every book whether bought or not, so a category with
                                // 3 books of which 1 is in the local database gets a count of 1.
                                if (UserBookDaoManager.the().existBook(book)) {
                                    //新增
                                    localAddCount++;
                                    book.setHasAddedPlan(true);
                                }
                            }
                            // The count restarts at 0 for each subcategory, so it never carries
                            // over between categories.
                            bookSubCategory.setAddStudyPlanCount(localAddCount); //书本的子分类下已加入学习计划的单词书
                        }
                    }
                    mBookSubCategoryList.postValue(categoryList);
                } else {
                    Log.e(TAG, "failed to get all:" + bookCategory.getCode() + "," + bookCategory.getMessage());
                    mBookSubCategoryList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<BookCategory> call, Throwable t) {
                // Posting null lets the fragment stop its spinner and clear the rows when the
                // request never reached the server.
                Log.e(TAG, "failed to get all: network error");
                mBookSubCategoryList.postValue(null);
            }
        });
    }
}
