/*
 * Shows the stored user profile in editable fields and writes the edits back into GlobalConfig's
 * profile object each time the page pauses. It also manages the avatar: a picked image is decoded
 * and saved as a PNG at a fixed path, and that file is what the page loads on the next open.
 * Password change and unregister open their own screens. Logout sends a request first, then in
 * every outcome clears the stored login and restarts the app at LoginActivity in a fresh task.
 */
package com.ixtevan.edu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.api.response.UserProfile;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityAccountManageBinding;
import com.ixtevan.edu.utils.OLog;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账号管理界面: the stored profile (edits are kept when the page is left), the avatar, password
 * change, logout and unregister.
 */
public class AccountManageActivity extends AppCompatActivity {
    private static final String TAG = "AccountManageActivity";

    /**
     * Matched in onActivityResult so that only the avatar picker's result is handled there.
     */
    private static final int REQUEST_CODE_SELECT_AVATAR = 100;

    private ActivityAccountManageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_account_manager));

        // The same profile object is changed in saveUserProfile and persisted through
        // GlobalConfig, so the fields start from whatever was last saved.
        UserProfile userProfile = GlobalConfig.the().getUserProfile();
        binding.editNickName.setText(userProfile.getNickname());
        binding.editSex.setText(userProfile.getSex());
        binding.editAge.setText(String.valueOf(userProfile.getAge()));
        binding.editPhone.setText(userProfile.getMobile());

        // The avatar comes only from the file written in onActivityResult; with no file, or a file
        // that cannot be decoded, the layout's own image stays.
        if (FileUtils.isFileExists(Constant.AVATAR_FILE_PATH)) {
            Bitmap bitmap = ImageUtils.getBitmap(new File(Constant.AVATAR_FILE_PATH));
            if (bitmap != null) {
                binding.ivAvatar.setImageBitmap(bitmap);
            }
        }

        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择头像,裁剪后返回
                Intent intent = new Intent(AccountManageActivity.this, ImageGridActivity.class);
                // The picker's answer arrives in onActivityResult under
                // REQUEST_CODE_SELECT_AVATAR.
                startActivityForResult(intent, REQUEST_CODE_SELECT_AVATAR);
            }
        });

        binding.tvModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountManageActivity.this, FindPasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLogout();
            }
        });

        binding.btnUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AccountManageActivity.this, UnregisterAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs both when another screen covers this one and when it finishes, so edits are
        // stored however the page is left.
        saveUserProfile();
    }

    /**
     * Keeps the edited fields in the stored profile; an age that is not a number leaves the old
     * age.
     */
    private void saveUserProfile() {
        UserProfile userProfile = GlobalConfig.the().getUserProfile();
        // Values are trimmed, and an emptied field is stored as an empty string; only age is
        // treated differently.
        userProfile.setNickname(binding.editNickName.getText().toString().trim());
        userProfile.setSex(binding.editSex.getText().toString().trim());
        userProfile.setMobile(binding.editPhone.getText().toString().trim());
        String age = binding.editAge.getText().toString().trim();
        // An empty age field keeps the old age, as a non-number does. For example " 25 " stores
        // 25, and "abc" is only logged.
        if (!StringUtils.isEmpty(age)) {
            try {
                userProfile.setAge(Integer.parseInt(age));
            } catch (NumberFormatException e) {
                OLog.e(TAG, "age is not a number:" + age);
            }
        }
        // Writes the changed profile out; the setters above only change the object in memory.
        GlobalConfig.the().saveUserProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a result code other than the picker's items code (such as a
        // cancel), and a result with no data.
        if (requestCode != REQUEST_CODE_SELECT_AVATAR || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        // Only the first picked item is used.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.isEmpty()) {
            return;
        }
        //保存裁剪后的头像
        Bitmap bitmap = ImageUtils.getBitmap(images.get(0).path);
        // If decoding fails, a toast is shown and both the file and the shown avatar stay as they
        // were.
        if (bitmap == null) {
            ToastUtils.showShort("头像读取失败!");
            return;
        }
        // Overwrites the file that onCreate loads. The view changes only after a successful save,
        // so the shown avatar always matches the stored one.
        if (!ImageUtils.save(bitmap, Constant.AVATAR_FILE_PATH, Bitmap.CompressFormat.PNG)) {
            ToastUtils.showShort("头像保存失败!");
            return;
        }
        binding.ivAvatar.setImageBitmap(bitmap);
    }

    /**
     * Ends the session on the server; the stored login is cleared whatever the answer, so the
     * user is signed out on this device even when the server cannot be reached.
     */
    private void requestLogout(){
        // The user id, access token and Android ID tell the server which session to end.
        RetrofitUtil.api().logout( GlobalConfig.the().getUserId(),
                                    GlobalConfig.the().getAccessToken(),
                                    DeviceUtils.getAndroidID() ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                // Code 0 counts as success; any other answer, or no body, is only logged.
                if( res == null || res.getCode() != 0 ){
                    OLog.e(TAG, "logout failed:" + (res == null ? "empty response" : res.getCode() + "," + res.getMessage()));
                }
                logout();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                logout();
            }
        });
    }

    /**
     * Clears the login flag, user id and token, and persists them with saveConfig before
     * navigating, so the logged-out state is kept after the app restarts.
     */
    private void logout(){
        GlobalConfig.the().setHasLogin(false);
        GlobalConfig.the().setUserId("");
        GlobalConfig.the().setAccessToken("");
        GlobalConfig.the().saveConfig();
        toLogin();
    }

    /**
     * Login becomes the only screen: the tabs below this page are closed.
     */
    private void toLogin(){
        Intent intent = new Intent();
        intent.setClass(AccountManageActivity.this, LoginActivity.class);
        // The two flags start LoginActivity in a new task with every earlier activity removed, so
        // Back cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the page; onPause then still saves the profile.
        if( id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
