/*
 * Lets a user register with a phone number, password and SMS code. Tapping the SMS label disables
 * it, starts a 60-second countdown and sends a code request in the same tap. Tapping register
 * checks the four fields locally, then sends them to the server. The countdown value lives in one
 * field shared by the click handler and its repeating runnable. On a success code the phone is
 * saved as the account in GlobalConfig and login replaces this screen; every failure shows a
 * toast.
 */
package com.ixtevan.edu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.ixtevan.edu.databinding.ActivityRegisterAccountBinding;
import com.ixtevan.edu.utils.OLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAccountActivity extends AppCompatActivity {
    private static final String TAG = "RegisterAccountActivity";

    private ActivityRegisterAccountBinding binding;
    /**
     * Seconds left before the SMS label can be tapped again; reset to 60 on each tap and
     * decremented once per second by the posted runnable.
     */
    private int countDown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        binding = ActivityRegisterAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        // The toolbar was just set as the action bar, so getSupportActionBar refers to it here;
        // its up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_register_account));

        binding.tvRequestSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled view gets no clicks, so a second tap cannot start another runnable
                // chain while this countdown is running.
                v.setEnabled(false);
                binding.tvRequestSms.setTextColor(getColor(R.color.gray));
                countDown = 60;
                binding.tvRequestSms.setText( countDown + "s");

                // Each tick one second apart decrements, then shows the count: the label goes 60s,
                // 59s ... 1s and the button is re-enabled when the counter hits 0, 60 seconds
                // after the tap.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countDown--;
                        binding.tvRequestSms.setText( countDown + "s");
                        if(countDown == 0){
                            v.setEnabled(true);
                            binding.tvRequestSms.setText(getString(R.string.request_sms_code));
                            binding.tvRequestSms.setTextColor(getColor(R.color.font_color_yellow));
                        }else{
                            v.postDelayed( this, 1000 );
                        }
                    }
                }, 1000 );

                // The request is sent with whatever phone text is present, after the countdown is
                // scheduled; a failed request does not end the countdown, so the label stays
                // disabled for the full 60 seconds.
                String phone = binding.editPhone.getText().toString().trim();
                requestSmsCode( "086", phone );
            }
        });

        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.editPhone.getText().toString().trim();
                String password = binding.editPassword.getText().toString().trim();
                String confirm = binding.editConfirmPassword.getText().toString().trim();
                String smscode = binding.editSmsCode.getText().toString().trim();

                // verifyInput has already shown a toast for the first problem it found, so
                // returning here needs no further message.
                boolean input_ok = verifyInput( phone, password, confirm, smscode );
                if( !input_ok ){
                    return;
                }

                registerAccount( "+86", phone, password, smscode );
            }
        });
    }

    /**
     * enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
     * onFailure on the main thread, so the toasts can be shown directly.
     */
    private void requestSmsCode( String areaCode, String phone ){
        RetrofitUtil.api().getSmsCode( areaCode, phone ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // A code of 0 in the response body is treated as success; any other code is shown
                // to the user with the server message. A non-2xx reply has no body.
                if(baseResponse == null){
                    ToastUtils.showShort( "发送失败!" );
                }else if(baseResponse.getCode() == 0){
                    ToastUtils.showShort( "发送成功!");
                }else{
                    ToastUtils.showShort( "发送失败!" + baseResponse.getMessage() );
                    OLog.e(TAG, "failed to get sms code:" + baseResponse.getCode() + "," + baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showShort( "发送失败!" );
            }
        });
    }

    /**
     * Checks stop at the first failure, in this order: empty phone, password, confirmation and SMS
     * code, then password equality. For example, an empty phone plus mismatched passwords yields
     * only the empty-phone toast. Callers pass trimmed text, so a field of only spaces counts as
     * empty.
     */
    private boolean verifyInput( String phone, String password, String confirm, String smscode ){
        if( StringUtils.isEmpty( phone  ) ){
            ToastUtils.showShort( "手机号不能为空!");
            return false;
        }

        if( StringUtils.isEmpty( password  ) ){
            ToastUtils.showShort( "密码不能为空!");
            return false;
        }

        if( StringUtils.isEmpty( confirm  ) ){
            ToastUtils.showShort( "确认密码不能为空!");
            return false;
        }

        if( StringUtils.isEmpty( smscode  ) ){
            ToastUtils.showShort( "短信验证码不能为空!");
            return false;
        }

        // Exact, case-sensitive comparison of the trimmed values.
        if( !confirm.equals( password ) ){
            ToastUtils.showShort("两次输入密码不一致!请重新输入");
            return false;
        }

        return true;
    }

    private void registerAccount( String areaCode, String phone, String password, String smsCode){
        Log.d(TAG, "register account input:" + phone);
        // A fixed "Android" string is sent along with the user's values.
        RetrofitUtil.api().registerAccount( areaCode, phone, password, "Android", smsCode).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if(baseResponse == null){
                    ToastUtils.showShort( "注册失败!" );
                }else if(baseResponse.getCode() == 0){
                    ToastUtils.showShort( "注册成功!");
                    // Registration state and phone are written and persisted with saveConfig
                    // before toLogin replaces this screen.
                    GlobalConfig.the().setRegistered(true);
                    GlobalConfig.the().setUserAccount( phone );
                    GlobalConfig.the().saveConfig();
                    toLogin();
                }else{
                    // Unlike the SMS request, the toast here includes the numeric error code as
                    // well as the message.
                    ToastUtils.showShort( "注册失败!错误码:" + baseResponse.getCode() + "," + baseResponse.getMessage() );
                    OLog.e(TAG, "register failed:" + baseResponse.getCode() + "," + baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showShort( "注册失败!" );
                OLog.e(TAG, "register error,network failed!:" );
            }
        });
    }

    /**
     * Calling finish after starting login keeps registration out of the back stack, so back from
     * login does not return here.
     */
    private void toLogin(){
        Intent intent = new Intent();
        intent.setClass(RegisterAccountActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow; it closes the screen without sending or
        // saving anything.
        if( id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
