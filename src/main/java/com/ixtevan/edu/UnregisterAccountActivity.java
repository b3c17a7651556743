/*
 * Runs the account-deletion screen in two steps. The SMS button requests a destroy code and starts
 * a 60-second countdown. The unregister button checks that both fields hold text and then opens a
 * confirm popup, and only that popup's confirm button calls unregisterAccount. The countDown field
 * is shared by the SMS click handler and the Runnable that ticks it once a second. Network
 * callbacks arrive on the main thread, because RetrofitUtil posts them to the main looper, so they
 * may touch views directly. On success the login fields are cleared and saved, and the task is
 * replaced by the login screen.
 */
package com.ixtevan.edu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityUnregisterAccountBinding;
import com.ixtevan.edu.databinding.PopupUnregisterConfirmWindowBinding;
import com.ixtevan.edu.utils.OLog;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注销账号界面: the destroy code is sent to the phone; after a confirm window the account is
 * deleted on the server and the stored login is cleared.
 */
public class UnregisterAccountActivity extends AppCompatActivity {
    private static final String TAG = "UnregisterAccountActivity";

    private ActivityUnregisterAccountBinding binding;
    /**
     * Built on the first confirm request and then reused, so its button listeners are bound only
     * once.
     */
    private PopupConfirmWindow popupConfirmWindow;
    /**
     * Seconds left before the SMS button works again. Each click resets it to 60, each tick lowers
     * it by one, and at 0 the button is restored.
     */
    private int countDown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnregisterAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getSupportActionBar returns the toolbar installed on this line, so the following calls
        // do not see null.
        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.unregister));

        binding.tvRequestSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码,并开始倒计时
                v.setEnabled(false);
                // The button is disabled first, so a second tap cannot start a second Runnable
                // that would lower the same counter twice a second.
                binding.tvRequestSms.setTextColor(getColor(R.color.gray));
                countDown = 60;
                binding.tvRequestSms.setText( countDown + "s");

                // Traced: the click shows "60s", the first tick shows "59s", and the 60th tick
                // reaches 0, where "0s" is at once replaced by the request text and the button is
                // enabled again.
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
                            // Each tick schedules the next one, so only one chain of posts runs at
                            // a time.
                            v.postDelayed( this, 1000 );
                        }
                    }
                }, 1000 );

                // The request goes out at once, alongside the countdown. The phone is sent as
                // typed, even when empty, and the countdown runs whether or not the send succeeds.
                String phone = binding.editPhone.getText().toString().trim();
                requestDestroyCode( "086", phone );
            }
        });

        binding.btnUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.editPhone.getText().toString().trim();
                String smsCode = binding.editSmsCode.getText().toString().trim();
                // Both fields need text before the popup opens. Whether the code is correct is
                // decided only by the server's reply.
                if( StringUtils.isEmpty( phone ) ){
                    ToastUtils.showShort( "手机号不能为空!");
                    return;
                }
                if( StringUtils.isEmpty( smsCode ) ){
                    ToastUtils.showShort( "短信验证码不能为空!");
                    return;
                }
                // The popup reads both fields again when confirm is pressed, rather than using the
                // values checked here.
                showConfirmWindow();
            }
        });
    }

    /**
     * A reply code of 0 means the code was sent. A null body, which Retrofit gives for non-2xx
     * HTTP replies, shows a plain failure. Any other code also shows the server's message and logs
     * it.
     */
    private void requestDestroyCode( String areaCode, String phone ){
        RetrofitUtil.api().getDestroyCode( areaCode, phone ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                if( res != null && res.getCode() == 0 ){
                    ToastUtils.showShort( "发送成功!");
                }else if( res == null ){
                    ToastUtils.showShort( "发送失败!" );
                }else{
                    ToastUtils.showShort( "发送失败!" + res.getMessage() );
                    OLog.e(TAG, "failed to get destroy code:" + res.getCode() + "," + res.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network and JSON conversion errors end here. The Throwable is not logged.
                ToastUtils.showShort( "发送失败!" );
            }
        });
    }

    private void unregisterAccount( String areaCode, String phone, String smsCode ){
        OLog.d(TAG, "unregister account input:" + phone);
        RetrofitUtil.api().unregisterAccount( areaCode, phone, Constant.DEVICE_TYPE, smsCode ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                // Success needs a body with code 0. Every other outcome only shows a toast and
                // leaves the stored login untouched.
                if( res != null && res.getCode() == 0 ){
                    ToastUtils.showShort( "注销成功!");
                    //清除登录信息
                    GlobalConfig.the().setHasLogin(false);
                    // The registered flag, account, user id and access token are cleared along
                    // with the login flag.
                    GlobalConfig.the().setRegistered(false);
                    GlobalConfig.the().setUserAccount("");
                    GlobalConfig.the().setUserId("");
                    GlobalConfig.the().setAccessToken("");
                    // Runs after all five setters, so it sees every cleared value.
                    GlobalConfig.the().saveConfig();
                    // Called after clearing, so the login screen starts with no stored login.
                    toLogin();
                }else if( res == null ){
                    ToastUtils.showShort( "注销失败!" );
                }else{
                    ToastUtils.showShort( "注销失败!错误码:" + res.getCode() + "," + res.getMessage() );
                    OLog.e(TAG, "unregister failed:" + res.getCode() + "," + res.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showShort( "注销失败!" );
            }
        });
    }

    /**
     * Login becomes the only screen: the tabs and account pages below this one are closed.
     */
    private void toLogin(){
        Intent intent = new Intent();
        intent.setClass(UnregisterAccountActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showConfirmWindow(){
        // The same instance is reused across shows, so onViewCreated's listeners are bound to one
        // set of views.
        if( popupConfirmWindow == null ){
            popupConfirmWindow = new PopupConfirmWindow( this );
        }
        popupConfirmWindow.setPopupGravity( Gravity.CENTER );
        // Tapping outside does not close the window, so only confirm or cancel closes it.
        popupConfirmWindow.setOutSideDismiss( false );
        popupConfirmWindow.showPopupWindow();
    }

    /**
     * Asks once more before the account is deleted; confirm sends the phone and code of the form.
     */
    private class PopupConfirmWindow extends BasePopupWindow {
        /**
         * Holds the 300 ms duration shared by the show and dismiss animations.
         */
        private TranslationConfig config = new TranslationConfig();
        public PopupConfirmWindow(Context context) {
            super(context);
            config.duration( 300L );
            setContentView( R.layout.popup_unregister_confirm_window );
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);
            // Binds the popup's own layout. The phone and code are read from the activity's
            // binding, not from this one.
            PopupUnregisterConfirmWindowBinding popupBinding = PopupUnregisterConfirmWindowBinding.bind(contentView);

            popupBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the request starts. The result appears only as
                    // toasts from unregisterAccount.
                    dismiss();
                    String phone = binding.editPhone.getText().toString().trim();
                    String smsCode = binding.editSmsCode.getText().toString().trim();
                    unregisterAccount( "+86", phone, smsCode );
                }
            });

            popupBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected Animation onCreateShowAnimation() {
            // Slides in from the bottom over 300 ms. The dismiss animation slides back out the
            // same way.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen without any server call.
        if( id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
