/*
 * Holds the LiveData book list that StudyFragment observes and fills it either from the local
 * database or from the server. When stored books exist and no refresh is asked for, it posts the
 * stored rows. Otherwise it fetches the server list. On an empty database it stores every server
 * book and builds its progress index. If books are already stored, their local state is merged
 * into the server objects, unknown books are stored, and the merged list is posted. Every update
 * uses postValue, so it may run from any thread.
 */
package com.ixtevan.edu.ui.study;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.UserBookResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyViewModel extends ViewModel {
    private static final String TAG = "StudyViewModel";
    /**
     * Holds null after a failed server response, which the fragment shows as the empty state.
     */
    private final MutableLiveData<List<UserBook>> mBookItemList;

    public StudyViewModel() {
        mBookItemList = new MutableLiveData<>();
    }

    /**
     * Returns the mutable LiveData itself, so callers can also post to it.
     */
    public MutableLiveData<List<UserBook>> getBooks() {
        return mBookItemList;
    }

    public void requestUserBook(boolean refresh) {
        //通过数据库获取用户书籍
        if (UserBookDaoManager.the().getBookCount() != 0 && !refresh) {
            OLog.d(TAG, "local db has user books:" + UserBookDaoManager.the().getBookCount());
            List<UserBook> books = UserBookDaoManager.the().queryAll();
            mBookItemList.postValue(books);
        } else {
            OLog.d(TAG, "request user book, uid:" + GlobalConfig.the().getUserId());
            // Read before the request, so the merge compares against the database as it was when
            // the call started.
            final List<UserBook> localBooks = UserBookDaoManager.the().queryAll();
            Call<UserBookResponse> call = RetrofitUtil.api().getUserBooks(GlobalConfig.the().getUserId(),
                    GlobalConfig.the().getAccessToken(),
                    DeviceUtils.getAndroidID());
            call.enqueue(new Callback<UserBookResponse>() {
                @Override
                public void onResponse(Call<UserBookResponse> call, Response<UserBookResponse> response) {
                    UserBookResponse booksResponse = response.body();
                    if (booksResponse != null && booksResponse.getCode() == 0) {
                        List<UserBook> serverBooks = booksResponse.getBooks();
                        OLog.d(TAG, "get user book response ok,category size:" + serverBooks.size());
                        if (localBooks == null || localBooks.size() == 0) {
                            //显示服务端书籍
                            for (UserBook book : serverBooks) {
                                int pos = book.getFileurl().lastIndexOf("/");
                                book.setFileName(book.getFileurl().substring(pos + 1, book.getFileurl().length()));
                            }
                            // postValue delivers to observers on the main thread later, so the
                            // list can appear before the inserts below finish.
                            mBookItemList.postValue(serverBooks);

                            //存储到数据库
                            UserBookDaoManager.the().insertBatch(serverBooks);
                            //将索引插入用户进度库
                            for (UserBook book : serverBooks) {
                                UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
                            }
                        } else {
                            //对于本地已存在的书籍，保留本地状态
                            for (UserBook book : serverBooks) {
                                boolean stored = false;
                                for (UserBook localBook : localBooks) {
                                    // Compares long values because == on two Long objects compares
                                    // references, which differ for ids outside the -128..127
                                    // cache.
                                    if (localBook.getId().longValue() == book.getId().longValue()) {
                                        stored = true;
                                        // Only these local fields override the server's; every
                                        // other field, mtime included, keeps the server value.
                                        book.setHasStudied(localBook.getHasStudied());
                                        book.setHasAddedPlan(localBook.getHasAddedPlan());
                                        book.setFileName(localBook.getFileName());
                                        book.setDownloadState(localBook.getDownloadState());
                                        book.setFileid(localBook.getFileid());
                                        // Keeping the local URL keeps it consistent with the
                                        // stored file name and download state.
                                        book.setFileurl(localBook.getFileurl());
                                        book.setLatestLearnedIndex(localBook.getLatestLearnedIndex());
                                    }
                                }
                                // A book added elsewhere is stored and indexed as on a first install.
                                if (!stored) {
                                    int pos = book.getFileurl().lastIndexOf("/");
                                    book.setFileName(book.getFileurl().substring(pos + 1, book.getFileurl().length()));
                                    UserBookDaoManager.the().insert(book);
                                    UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
                                }
                            }
                            // Posts the server list in server order, merged books included.
                            mBookItemList.postValue(serverBooks);
                        }
                    } else {
                        Log.e(TAG, "failed to get user books:" + (booksResponse == null ? "null"
                                : booksResponse.getCode() + "," + booksResponse.getMessage()));
                        // Posts null on a null body or a non-zero code, which the fragment's
                        // observer shows as the empty state.
                        mBookItemList.postValue(null);
                    }

                }

                @Override
                public void onFailure(Call<UserBookResponse> call, Throwable t) {
                    // Nothing is posted on a network failure, so observers keep whatever list they
                    // had.
                    Log.e(TAG, "failed to get user books");
                }
            });
        }
    }
}
