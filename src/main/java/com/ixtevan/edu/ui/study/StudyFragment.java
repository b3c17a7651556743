/*
 * Shows the signed-in user's book list from StudyViewModel's LiveData and keeps it in step with
 * the server on pull-to-refresh. A refresh compares each server book with the local database by
 * mtime. A missing book is posted as a UserMessageWrap with message 0, which OnEvent adds to the
 * adapter, the database and the progress index before starting its download. A newer mtime opens
 * PopupConfirmWindow instead, whose confirm button runs updateUserBook on a background thread.
 * binding is null between onDestroyView and the next onCreateView, and EventBus registration spans
 * onCreate to onDestroy, so callbacks and events can arrive with no view and check binding first.
 */
package com.ixtevan.edu.ui.study;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ixtevan.edu.MainActivity;
import com.ixtevan.edu.R;
import com.ixtevan.edu.WordDetailActivity;
import com.ixtevan.edu.adapter.UserBookListRecyclerViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.UserBookResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.FragmentStudyBinding;
import com.ixtevan.edu.download.DownloadManager;
import com.ixtevan.edu.event.UserMessageWrap;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyFragment extends Fragment {
    private static final String TAG = "StudyFragment";
    /**
     * Set in onCreateView and cleared in onDestroyView; anything that may run after the view is
     * gone must null-check it.
     */
    private FragmentStudyBinding binding;
    private UserBookListRecyclerViewAdapter adapter;
    private StudyViewModel studyViewModel;
    /**
     * Each showLoading replaces this reference, so hideLoading dismisses only the most recently
     * shown HUD.
     */
    private KProgressHUD loadingHud;
    /**
     * Built lazily by showConfirmWindow and reused by every later refresh.
     */
    private PopupConfirmWindow popupConfirmWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lives for the whole fragment, not the view, so OnEvent can run while
        // binding is null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        OLog.d(TAG, "onCreateView");
        // Scoped to this fragment, so the same view model and LiveData survive a view being
        // destroyed and recreated while the fragment lives.
        studyViewModel =
                new ViewModelProvider(this).get(StudyViewModel.class);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = FragmentStudyBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        adapter = new UserBookListRecyclerViewAdapter(getContext());
        binding.bookListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookListView.setAdapter(adapter);
        binding.bookListView.setItemAnimator(new DefaultItemAnimator());

        //设置点击事件
        binding.tvStartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchTab(R.id.navigation_library);
            }
        });

        // Bound to the view lifecycle so it stops with the view; a null list (the view model posts
        // null on a server error) or an empty one shows the select prompt and a toast.
        studyViewModel.getBooks().observe(getViewLifecycleOwner(), new Observer<List<UserBook>>() {
            @Override
            public void onChanged(List<UserBook> books) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (CollectionUtils.isEmpty(books)) {
                    OLog.e(TAG, "studyViewModel.getBooks().observe,BOOK IS NULL");
                    binding.selectContainer.setVisibility(View.VISIBLE);
                    ToastUtils.showLong("没有发现用户书籍");
                } else {
                    binding.selectContainer.setVisibility(View.GONE);
                    adapter.setBookItemList(books);
                }
            }
        });

        // Pull-to-refresh goes straight to checkUserBookUpdate, not the view model; that method's
        // callbacks stop the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                checkUserBookUpdate();
            }
        });

        // The spinner cycles through these two colours.
        binding.swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#ff0000"),
                Color.parseColor("#00ff00"));

        // Opens WordDetailActivity with no extras.
        binding.searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), WordDetailActivity.class);

                startActivity(intent);

            }
        });

        // refresh is true, so every view creation fetches from the server instead of showing only
        // stored books.
        studyViewModel.requestUserBook(true);

        return root;
    }

    /**
     * Sends the user id, access token and Android ID. Retrofit delivers enqueue callbacks on the
     * Android main thread, so a posted message 0 event reaches OnEvent right away in the same
     * thread. Example: server list [A missing locally, B with mtime 5 against 3 stored, C
     * missing]. A is posted, then B opens the confirm window and the loop returns, so C is not
     * posted here; it is added only if the user confirms, since updateUserBook walks the whole
     * list.
     */
    public void checkUserBookUpdate() {
        OLog.d(TAG, "checkUserBookUpdate , uid:" + GlobalConfig.the().getUserId());
        Call<UserBookResponse> call = RetrofitUtil.api().getUserBooks(GlobalConfig.the().getUserId(),
                GlobalConfig.the().getAccessToken(),
                DeviceUtils.getAndroidID());
        call.enqueue(new Callback<UserBookResponse>() {
            @Override
            public void onResponse(Call<UserBookResponse> call, Response<UserBookResponse> response) {
                UserBookResponse booksResponse = response.body();
                // The view is gone once the user has left the tab: there is nothing left to refresh.
                if (binding == null) {
                    return;
                }
                // This runs whenever a response arrives, even an error one, so the refresh spinner
                // stops here.
                binding.swipeRefreshLayout.setRefreshing(false);
                // Code 0 is success. The body is null when the HTTP status is not 2xx. A success
                // whose book list is null changes nothing.
                if (booksResponse != null && booksResponse.getCode() == 0) {
                    if (booksResponse.getBooks() != null) {
                        OLog.d(TAG, "get user book response ok,category size:" + booksResponse.getBooks().size());
                        //与数据库中书籍比较更新时间
                        for (UserBook book : booksResponse.getBooks()) {
                            //包含新增书籍/更新书籍
                            UserBook bookInDb = UserBookDaoManager.the().queryByBookId(book.getId());
                            if (bookInDb == null) {
                                UserMessageWrap wrap = new UserMessageWrap(0);
                                wrap.setUserBook(book);
                                EventBus.getDefault().post(wrap);
                                continue;
                            }

                            // The comparison is strict: an equal or older server mtime keeps the
                            // local book as it is.
                            if (book.getMtime() > bookInDb.getMtime()) {
                                //更新用户书籍
                                showConfirmWindow(booksResponse.getBooks());
                                return;
                            }
                        }
                    }
                } else {
                    Log.e(TAG, "failed to get user books:" + (booksResponse == null ? "null"
                            : booksResponse.getCode() + "," + booksResponse.getMessage()));
                    ToastUtils.showLong("获取我的书籍数据失败!请重试");
                }
            }

            @Override
            public void onFailure(Call<UserBookResponse> call, Throwable t) {
                // onFailure covers network and conversion errors; the binding check has the same
                // reason as in onResponse.
                if (binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG, "failed to get user books");
                ToastUtils.showLong("获取我的书籍数据失败!请重试");
            }
        });
    }

    /**
     * Builds and shows a new non-cancellable HUD on each call, so the user cannot dismiss it;
     * hideLoading must follow.
     */
    protected void showLoading(String label) {
        loadingHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                .show();
    }

    protected void hideLoading() {
        if (loadingHud != null) {
            loadingHud.dismiss();
        }
    }

    /**
     * Runs on the main thread. Being sticky, it also receives the latest sticky UserMessageWrap
     * when registering. Message 0 adds a book, 1 deletes one and 2 only logs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(UserMessageWrap wrap) {
        if (wrap.getMessage() == 0) {
            UserBook book = wrap.getUserBook();
            // The file name is the URL text after the last slash. "a/b/words.csv" gives
            // "words.csv"; with no slash, pos is -1 and the whole URL is kept.
            int pos = book.getFileurl().lastIndexOf("/");
            book.setFileName(book.getFileurl().substring(pos + 1, book.getFileurl().length()));
            OLog.d(TAG, "event add user book, book:" + book.getId() + ",file:" + book.getFileName());
            if (binding != null) {
                binding.bookListView.setVisibility(View.VISIBLE);
                binding.selectContainer.setVisibility(View.GONE);
            }
            //添加新书籍
            //添加一条新的书籍信息
            adapter.addUserBook(wrap.getUserBook());
            //存储到数据库
            UserBookDaoManager.the().insert(book);
            //将索引插入用户进度库
            UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
            // The download starts only after the book and its index rows are stored.
            DownloadManager.startDownloadUserBookTask(book, adapter);
        } else if (wrap.getMessage() == 1) {
            //删除书籍
            UserBook book = UserBookDaoManager.the().queryByBookId(wrap.getUserBook().getId());
            OLog.d(TAG, "event delete user book, book:" + book.getId() + ",csv:" + book.getFileName());
            // The item count is read after removeUserBook, so the empty state appears once the last
            // book is gone.
            adapter.removeUserBook(book);
            if (adapter.getItemCount() == 0 && binding != null) {
                binding.selectContainer.setVisibility(View.VISIBLE);
                binding.bookListView.setVisibility(View.GONE);
            }
            //删除csv文件
            DownloadManager.deleteUserBookFile(book);
            //dao 删除words、book、索引
            UserBookDaoManager.the().deleteById(book.getId());
            UserBookIndexProcessDaoManager.the().deleteByBookId(book.getId());
            WordDaoManager.the().deleteWordByBookId(book.getId());
        } else if (wrap.getMessage() == 2) {
            OLog.d(TAG, "event delete user book,book:");
        }
    }


    /**
     * A bottom-sliding confirmation dialog that holds the server book list of the latest refresh.
     */
    private class PopupConfirmWindow extends BasePopupWindow {
        /**
         * A 300 ms translation shared by the show and dismiss animations.
         */
        private TranslationConfig config;
        /**
         * showConfirmWindow overwrites this before each show, so confirm always acts on the latest
         * refresh's list.
         */
        private List<UserBook> booksInServer;

        public PopupConfirmWindow(Context context, List<UserBook> books) {
            super(context);
            booksInServer = books;
            config = new TranslationConfig();
            config.duration(300);
            setContentView(R.layout.popup_book_update_window);
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);
            // Cancel only dismisses; the local books stay as they are.
            Button button_cancel = contentView.findViewById(R.id.btn_cancel);
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Button button_confirm = contentView.findViewById(R.id.btn_confirm);
            button_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新服务端书籍
                    updateUserBook(booksInServer);
                }
            });
        }

        @Override
        protected Animation onCreateShowAnimation() {
            // Slides in from the bottom over the 300 ms set in config.
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .withTranslation(config)
                    .toShow();
        }

        @Override
        protected Animation onCreateDismissAnimation() {
            // Slides out toward the bottom with the same timing.
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .withTranslation(config)
                    .toDismiss();
        }
    }

    /**
     * Shows the HUD, then walks the server list on the ThreadUtils single-thread executor, so
     * repeated confirms run one after another. A stored book with a newer mtime has its row,
     * index, old file and words deleted, then the server copy is inserted, indexed and downloaded.
     * A book missing locally is added to the adapter on the UI thread, then stored, indexed and
     * downloaded. Stored books whose mtime is not newer are skipped. onSuccess hides the HUD on
     * the main thread.
     */
    private void updateUserBook(List<UserBook> booksInServer) {
        showLoading("正在更新书库...");
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                //与本地进行比较
                for (UserBook book : booksInServer) {
                    UserBook dbBook = UserBookDaoManager.the().queryByBookId(book.getId());
                    if (dbBook != null) {
                        // For example, server mtime 5 against a stored 3 replaces the book; 3
                        // against 3 leaves it.
                        if (book.getMtime() > dbBook.getMtime()) {
                            OLog.d(TAG, " update user book :" + book.getId());
                            //删除书籍数据
                            UserBookDaoManager.the().deleteById(book.getId());
                            //删除用户进度库中的索引
                            UserBookIndexProcessDaoManager.the().deleteByBookId(book.getId());
                            // The stored book holds the old file's name; the server book gets its
                            // name a few lines below.
                            DownloadManager.deleteUserBookFile(dbBook);
                            //删除WORD数据
                            WordDaoManager.the().deleteWordByBookId(book.getId());
                            //重新下载更新用户书籍
                            int pos = book.getFileurl().lastIndexOf("/");
                            // The new name comes from the server's URL, so it may differ from the
                            // deleted file's name.
                            book.setFileName(book.getFileurl().substring(pos + 1, book.getFileurl().length()));
                            UserBookDaoManager.the().insert(book);
                            UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
                            DownloadManager.startDownloadUserBookTask(book, adapter);
                        }
                    } else {
                        OLog.d(TAG, " add new user book :" + book.getId());
                        //添加一条新的书籍信息
                        int pos = book.getFileurl().lastIndexOf("/");
                        book.setFileName(book.getFileurl().substring(pos + 1, book.getFileurl().length()));
                        // The list is a view: it is changed on the main thread.
                        ThreadUtils.runOnUiThread(() -> adapter.addUserBook(book));
                        //存储到数据库
                        UserBookDaoManager.the().insert(book);
                        //将索引插入用户进度库
                        UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
                        DownloadManager.startDownloadUserBookTask(book, adapter);
                    }
                }
                // The result is not used; returning lets onSuccess run.
                return 0;
            }

            @Override
            public void onSuccess(Integer result) {
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        OLog.d(TAG, "onResume");
        // Back from a study screen: the rows rebind and read each unit's progress again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets pending network callbacks and events see that there is no view left.
        binding = null;
        OLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OLog.d(TAG, "onDestroy");
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void showConfirmWindow(List<UserBook> books) {
        if (popupConfirmWindow == null) {
            // The books passed here are only used the first time; the line below sets the list on
            // every call.
            popupConfirmWindow = new PopupConfirmWindow(getContext(), books);
        }
        // The window is made once; each refresh hands it the server list it just received.
        popupConfirmWindow.booksInServer = books;
        // The popup is centred; its animations still translate from and to the bottom.
        popupConfirmWindow.setPopupGravity(Gravity.CENTER);
        popupConfirmWindow.showPopupWindow();
    }

    /**
     * Asks for storage or media permissions at most once per install. The preference flag is saved
     * before the request, so a denial is not asked again here. It returns early if all four listed
     * permissions are already granted. From Android 11 (R) it requests the three media
     * permissions; below that, read and write external storage.
     */
    private void checkPermission() {
        Log.d(TAG, "SDK version:" + Build.VERSION.SDK_INT);
        boolean hasCheck = SPUtils.getInstance().getBoolean("has_check_permission", false);
        if (hasCheck) {
            return;
        }
        SPUtils.getInstance().put("has_check_permission", true);
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
        };

        // isGranted checks every permission in the array together.
        if (XXPermissions.isGranted(getContext(), permissions)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11以上
            XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_VIDEO)
                    .permission(Permission.READ_MEDIA_AUDIO)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the requested permissions were
                            // granted.
                            if (!all) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            ToastUtils.showShort("获取权限成功");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means permanent denial, so only the system settings page can
                            // grant it.
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        } else {
            //Android 11以下
            OLog.d(TAG, "REQUEST PERMISSIONS...");
            XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Same handling as the Android 11 branch, opening settings from the
                            // fragment's context.
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        }
    }
}
