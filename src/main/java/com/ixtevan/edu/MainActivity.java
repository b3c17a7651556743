/*
 * Hosts four tab fragments under a bottom navigation bar and switches between them by hiding and
 * showing, so a tab keeps its fragment and view state once opened. onCreate prepares the download
 * client, creates or restores the fragments, wires the tab listener, registers for sticky EventBus
 * events and then runs a check-in request at most once per formatted day. CurrentFragment is the
 * state shared by createFragments, the tab listener and switchContent, which needs it set before
 * any switch can happen. A not-logged-in event shows a popup that can only be left through its
 * confirm button, which opens LoginActivity and finishes this activity.
 */
package com.ixtevan.edu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityMainBinding;
import com.ixtevan.edu.download.AliOssDownloadManager;
import com.ixtevan.edu.event.MessageNoLogin;
import com.ixtevan.edu.event.MessagePayForBook;
import com.ixtevan.edu.event.SwitchFragmentMessage;
import com.ixtevan.edu.ui.library.LibraryFragment;
import com.ixtevan.edu.ui.me.MeFragment;
import com.ixtevan.edu.ui.study.StudyFragment;
import com.ixtevan.edu.ui.words.WordsFragment;
import com.ixtevan.edu.utils.DateTimeUtil;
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

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private ActivityMainBinding binding;
    private StudyFragment mStudyFragment = null;
    private WordsFragment mWordsFragment = null;
    private LibraryFragment mLibraryFragment = null;
    private MeFragment mMeFragment = null;
    /**
     * The fragment now shown; switchContent hides it on the next switch and compares against it to
     * ignore reselecting the same tab.
     */
    private Fragment CurrentFragment = null;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Time in ms of the last back press that showed the exit hint; 0 means the next press only
     * warns.
     */
    private long lastBackTime = 0;
    /**
     * Created lazily by showConfirmWindow and reused for every later not-logged-in event.
     */
    private PopupConfirmWindow popupConfirmWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.white));

        // Initialised before the fragments are created or restored below.
        AliOssDownloadManager.the().initClient(this);

        // Reset so the first back press after creation always shows the hint rather than exiting.
        lastBackTime = 0;

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //隐藏标题栏
        getSupportActionBar().hide();

        BottomNavigationView navView = binding.navView;
        // A null tint list makes the menu icons draw in their own colours instead of a shared
        // tint.
        navView.setItemIconTintList(null);

        // Must run before the listener can fire, since switchContent returns without doing
        // anything while CurrentFragment is null.
        createFragments(savedInstanceState);

        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                boolean bRet = true;
                // Each tab's fragment is built on first selection and reused afterwards; returning
                // false for an unknown id leaves the bar's selection unchanged.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_study:
                        if (null == mStudyFragment) {
                            mStudyFragment = new StudyFragment();
                        }
                        switchContent(CurrentFragment, mStudyFragment);
                        break;
                    case R.id.navigation_words:
                        if (null == mWordsFragment) {
                            mWordsFragment = new WordsFragment();
                        }
                        switchContent(CurrentFragment, mWordsFragment);
                        break;
                    case R.id.navigation_library:
                        if (null == mLibraryFragment) {
                            mLibraryFragment = new LibraryFragment();
                        }
                        switchContent(CurrentFragment, mLibraryFragment);
                        break;
                    case R.id.navigation_me:
                        if (null == mMeFragment) {
                            mMeFragment = new MeFragment();
                        }
                        switchContent(CurrentFragment, mMeFragment);
                        break;

                    default:
                        bRet = false;
                }
                return bRet;
            }
        });

        // Paired with the unregister in onDestroy so the subscriber lives exactly as long as the
        // activity. Sticky events that were posted earlier are delivered during this call, so it
        // comes after the fragments and the listener that a tab switch needs.
        EventBus.getDefault().register(this);

        //每日签到
        checkIn();
    }

    /**
     * Compares the stored check-in time and now as strings in one date pattern, so the request is
     * skipped only when both format to the same text; a stored 0 means no check-in was recorded
     * and always requests.
     */
    private void checkIn(){
        long checkInTime = GlobalConfig.the().getCheckInTime();
        if(checkInTime!=0){
            String checkDay = DateTimeUtil.getTime(checkInTime,DateTimeUtil.DATE_FORMAT_DATE2);
            String curDay = DateTimeUtil.getTime(System.currentTimeMillis(),DateTimeUtil.DATE_FORMAT_DATE2);
            if(!checkDay.equals(curDay)){
                requestCheckIn();
            }else{
                OLog.d(TAG,"no need check in");
            }
        }else{
            requestCheckIn();
        }
    }

    /**
     * Only a response with code 0 stores the current time and persists it; a server error, a null
     * body or a network failure stores nothing, so the next onCreate tries again.
     */
    private void requestCheckIn(){
        RetrofitUtil.api().checkIn(GlobalConfig.the().getUserId(),GlobalConfig.the().getAccessToken(),DeviceUtils.getAndroidID(),"Android")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse responseBody = response.body();
                        Log.d(TAG,"requestCheckIn response:"+responseBody);
                        // Retrofit gives a null body for non-2xx HTTP responses, so the null check
                        // covers those as well as an empty body.
                        if (responseBody != null && responseBody.getCode()==0) {
                            Log.d(TAG,"requestCheckIn result ok");
                            long curTime = System.currentTimeMillis();
                            GlobalConfig.the().setCheckInTime(curTime);
                            GlobalConfig.the().saveCheckIn();
                        } else {
                            Log.e(TAG,"requestCheckIn failed,server error "+(responseBody != null ? responseBody.getCode() : "null"));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(TAG,"requestCheckIn failed ,network error");
                    }
                });
    }

    /**
     * On Android 13 and later the three media-read permissions are asked for instead of
     * READ_EXTERNAL_STORAGE; the other three permissions are the same in both branches.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                    .permission(Manifest.permission.READ_MEDIA_AUDIO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // When the user has chosen not to be asked again the dialog can't be
                            // shown any more, so the app's permission settings page is opened
                            // instead.
                            if (doNotAskAgain) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        }else {

            XXPermissions.with(this)
            .permission(Manifest.permission.READ_PHONE_STATE)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (!allGranted) {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                        return;
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    if (doNotAskAgain) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                    } else {
                        ToastUtils.showShort("获取权限失败");
                    }
                }
            });
        }
    }

    /**
     * 创建fragment
     */
    public void createFragments(Bundle savedInstanceState) {
        // After a recreation the fragment manager restores its fragments itself, so the first tab
        // is added here only on a fresh start; the restored tabs and the shown one are taken back.
        if (savedInstanceState == null) {
            // Fresh start: the first tab becomes current and is put in the container, so later
            // switches have a fragment to hide.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            mStudyFragment = (mStudyFragment == null) ? new StudyFragment(): mStudyFragment;
            CurrentFragment = mStudyFragment ;
            fragmentTransaction.replace(R.id.nav_host_fragment_activity_main, mStudyFragment).commit();
        } else {
            // Restored fragments are matched by type back into their fields, so the tab listener
            // reuses them instead of adding duplicates.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StudyFragment) {
                    mStudyFragment = (StudyFragment) fragment;
                } else if (fragment instanceof WordsFragment) {
                    mWordsFragment = (WordsFragment) fragment;
                } else if (fragment instanceof LibraryFragment) {
                    mLibraryFragment = (LibraryFragment) fragment;
                } else if (fragment instanceof MeFragment) {
                    mMeFragment = (MeFragment) fragment;
                }
                // switchContent hides every fragment it leaves, so the one not hidden is taken as
                // current; if several are unhidden the last in the list wins.
                if (!fragment.isHidden()) {
                    CurrentFragment = fragment;
                }
            }
        }
    }

    /**
     * 切换Fragment
     */
    public void switchContent(Fragment fromFragment, Fragment nextFragment) {
        // Skips a null source (fragments not set up yet), a null target and reselecting the tab
        // already shown, which would otherwise hide the only visible fragment.
        if (null == fromFragment || null == nextFragment || CurrentFragment == nextFragment) {
            return;
        }
        // Set before the commit, which runs later, so a second call in the meantime already
        // compares against the new fragment.
        CurrentFragment = nextFragment;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The first visit adds the fragment to the container; later visits only unhide it, and the
        // previous fragment is hidden rather than removed, keeping its state.
        if (!nextFragment.isAdded()) {
            fragmentTransaction.hide(fromFragment).add(R.id.nav_host_fragment_activity_main, nextFragment).commit();
        } else {
            fragmentTransaction.hide(fromFragment).show(nextFragment).commit();
        }
    }

    /**
     * 切换到Tab
     */
    public void switchTab(int menuId) {
        // Changing the selected item goes through the selection listener set in onCreate, so an
        // event-driven switch takes the same path as a tap.
        binding.navView.setSelectedItemId(menuId);
    }

    /**
     * Sticky subscribers on the main thread also receive a matching event posted before register,
     * which is why register comes after the listener is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(SwitchFragmentMessage msg) {
        switchTab(msg.getMenuId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnNoLoginEvent(MessageNoLogin msg) {
        showConfirmWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnUserOrderBook(MessagePayForBook msg){
        Log.d(TAG,"OnUserOrderBook...");
        // The library fragment exists only after its tab was opened or restored; before that the
        // refresh is skipped.
        if(null != mLibraryFragment){
            mLibraryFragment.updateBookList();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms with lastBackTime 0 shows the hint and stores 10000; a
        // press at 11500 is 1500 ms later and exits, while one at 12500 is 2500 ms later and only
        // shows the hint again.
        if(System.currentTimeMillis() - lastBackTime > 2000){
            lastBackTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出");
        }else{
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery to this activity; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Popup asking the user to log in; it slides in from the bottom and out to the bottom, and its
     * confirm button opens LoginActivity and finishes this activity so back does not return here.
     */
    private class PopupConfirmWindow extends BasePopupWindow {

        private TranslationConfig config = new TranslationConfig();
        public PopupConfirmWindow(Context context) {
            super(context);
            // One config gives both the show and dismiss animations their 300 ms duration.
            config.duration(300);

            setContentView(R.layout.popup_login_confirm_window);
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);

            Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,LoginActivity.class);
                    startActivity(intent);
                    // Finishing removes this activity from the back stack behind the login screen.
                    finish();
                }
            });
        }

        @Override
        protected Animation onCreateShowAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .withTranslation(config)
                    .toShow();
        }

        @Override
        protected Animation onCreateDismissAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .withTranslation(config)
                    .toDismiss();
        }
    }

    private void showConfirmWindow(){
        if(null == popupConfirmWindow) {
            popupConfirmWindow = new PopupConfirmWindow(this);
        }
        popupConfirmWindow.setPopupGravity(Gravity.CENTER);
        // Touches outside neither dismiss the popup nor pass through, so the confirm button is the
        // only way out of it.
        popupConfirmWindow.setOutSideDismiss(false);
        popupConfirmWindow.setOutSideTouchable(false);
        popupConfirmWindow.showPopupWindow();
    }

}
