/*
 * Runs a password-reset screen. The user requests an SMS code for a phone number, then submits the
 * phone, a new password, its confirmation and the code. Tapping the code link disables it and
 * starts a one-second countdown held in countDown, and requestSmsCode sends the request at the
 * same time. The submit button calls verifyInput and, only if it passes, modifyAccountPassword. On
 * success the phone is saved as the last account, the logged-in flag is cleared and this screen is
 * replaced by LoginActivity; both network calls are asynchronous Retrofit enqueues whose callbacks
 * show toasts, log or navigate.
 */
package com.ixtevan.edu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityFoundPasswordBinding;
import com.ixtevan.edu.utils.OLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends AppCompatActivity {
    private static final String TAG = "FoundPasswordActivity";
    private ActivityFoundPasswordBinding binding;
    /**
     * Seconds left before the code link is usable again. It is reset to 60 on each tap and changed
     * only by the click handler and its posted Runnable, all on the main thread.
     */
    private int countDown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        binding = ActivityFoundPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        // With the home-as-up arrow shown, the toolbar delivers android.R.id.home, which
        // onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_found_password));

        binding.tvRequestSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //获取验证码,并开始倒计时
                view.setEnabled(false);
                binding.tvRequestSms.setTextColor(getColor(R.color.gray));
                // Because the view is disabled first, it can't be tapped again until the countdown
                // reaches 0, so only one Runnable chain updates countDown at a time. The label
                // shows 60s at once and the first tick comes a second later.
                countDown = 60;
                binding.tvRequestSms.setText(countDown + "s");
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Decrements before showing the count, so ticks show 59s … 1s at
                        // one-second intervals, then the 60th tick (60 seconds after the tap)
                        // hits 0 and restores the button.
                        countDown--;
                        binding.tvRequestSms.setText(countDown + "s");
                        if (countDown == 0) {
                            view.setEnabled(true);
                            binding.tvRequestSms.setText(getString(R.string.request_sms_code));
                            binding.tvRequestSms.setTextColor(getColor(R.color.font_color_yellow));
                        } else {
                            // Re-posts the same Runnable instance, so the chain carries on tick by
                            // tick and stops only at 0.
                            view.postDelayed(this, 1000);
                        }
                    }
                }, 1000);

                // The phone is read and trimmed at tap time, so later edits to the field don't
                // change this request.
                String phone = binding.editPhone.getText().toString().trim();
                requestSmsCode("086", phone);
            }
        });

        binding.btnModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.editPhone.getText().toString().trim();
                String password = binding.editPassword.getText().toString().trim();
                String rePassword = binding.editConfirmPassword.getText().toString().trim();
                String smsCode = binding.editSmsCode.getText().toString().trim();
                // A false result has already shown a toast for the first problem found, so the
                // handler just stops without sending anything.
                if(verifyInput(phone,password,rePassword,smsCode) == false){
                    return;
                }

                modifyAccountPassword("+86",phone,password, smsCode);
            }
        });

        //填充上一次登陆的账号作为默认账号
        binding.editPhone.setText(GlobalConfig.the().getUserAccount());
    }

    /**
     * Asks the server for a reset code. A body with code 0 counts as sent, and any other code is
     * toasted with the server's message and logged with its code.
     */
    private void requestSmsCode(String internationalNo, String phone) {
        RetrofitUtil.api()
                .getForgetSmsCode(internationalNo, phone)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse res = response.body();
                        // response.body() is null for non-2xx replies, which are shown as a failed
                        // send, like a network error.
                        if (res == null) {
                            ToastUtils.showShort("发送失败!");
                        } else if (res.getCode() == 0) {
                            ToastUtils.showShort("发送成功!");
                        } else {
                            ToastUtils.showShort("发送失败!" + res.getMessage());
                            OLog.e(TAG, "failed to get sms code:" + res.getCode() + "," + res.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtils.showShort("发送失败!");
                    }
                });
    }
    /**
     * Checks the trimmed fields in a fixed order and returns false after one toast at the first
     * failure. Phone, password, confirmation and code must each be non-empty, and only then are
     * the two passwords compared. For example, password "abc" with confirmation "abd" passes every
     * emptiness check and fails on the comparison, while "abc " against "abc" passes because the
     * caller trims both.
     */
    private boolean verifyInput(String phone, String password,String confirmPassword,String smsCode){
        if(StringUtils.isEmpty(phone)){
            ToastUtils.showShort("手机号不能为空!");
            return false;
        }
        if(StringUtils.isEmpty(password)){
            ToastUtils.showShort("密码不能为空!");
            return false;
        }
        if(StringUtils.isEmpty(confirmPassword)){
            ToastUtils.showShort("确认密码不能为空!");
            return false;
        }
        if(StringUtils.isEmpty(smsCode)){
            ToastUtils.showShort("短信验证码不能为空!");
            return false;
        }
        if(!confirmPassword.equals(password)){
            ToastUtils.showShort("两次输入密码不一致!请重新输入!");
            return false;
        }

        return true;
    }
    //修改密码
    private void modifyAccountPassword(String internationalNo,String phone,String password,String smsCode) {
        // The client type sent is fixed to "Android", together with whatever access token
        // GlobalConfig currently holds.
        OLog.d(TAG,"modify account input:"+ phone);
        RetrofitUtil.api()
                .foundPassword(internationalNo,phone, password,"Android", smsCode,GlobalConfig.the().getAccessToken())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse res = response.body();
                        if (res == null) {
                            ToastUtils.showShort("修改密码失败!");
                        } else if (res.getCode() == 0) {
                            // LoginActivity fills its phone field from GlobalConfig's user
                            // account, so setting it before toLogin makes the login screen open
                            // with this phone. hasLogin is set to false before saveConfig runs.
                            ToastUtils.showShort("修改密码成功!");
                            //保存最近登陆到账号
                            GlobalConfig.the().setUserAccount(phone);
                            GlobalConfig.the().setHasLogin(false);
                            GlobalConfig.the().saveConfig();
                            toLogin();
                        } else {
                            ToastUtils.showShort("修改密码失败!错误码:" + res.getCode() + "," + res.getMessage());
                            OLog.e(TAG, "modify password failed:" + res.getCode() + "," + res.getMessage() + ",sql:" + res.getSql());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtils.showShort("修改密码失败!");
                        OLog.e(TAG,"register error,network failed!:");
                    }
                });
    }
    /**
     * Finishes this screen after starting LoginActivity, so Back from the login screen does not
     * come back here.
     */
    private void toLogin() {
        Intent intent = new Intent();
        intent.setClass(FindPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The up arrow closes the screen, and any other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
