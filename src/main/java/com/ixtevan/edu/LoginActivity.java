/*
 * Runs the login screen. Tapping the login button first requires the agreement checkbox; if it is
 * unticked, a centred confirmation popup is shown instead. With the box ticked, phone and password
 * are checked for emptiness and an asynchronous login request is sent. A successful reply stores
 * the login flag, account, user id, access token and profile in GlobalConfig, saves them and
 * replaces this screen with MainActivity. Links open registration, password recovery and the
 * agreement page. The popup's inner class uses the activity's binding to tick the checkbox, and
 * checkPermission asks for storage or media permissions only while a stored flag is unset.
 */
package com.ixtevan.edu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.johnwa.spannabletext.ITextListener;
import com.johnwa.spannabletext.SpannableText;
import com.ixtevan.edu.api.ApiService;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.LoginResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityLoginBinding;
import com.ixtevan.edu.utils.AppScreenUtil;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity  {
    private static final String TAG = "LoginActivity";
    private ActivityLoginBinding binding;
    /**
     * Created on the first showConfirmWindow call and reused after that.
     */
    private PopupConfirmWindow popupConfirmWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // Logs the screen size, density and smallest width at startup; nothing else in this class
        // uses these values.
        OLog.d(TAG,"width:" + ScreenUtils.getAppScreenWidth() + ",height:" + ScreenUtils.getAppScreenHeight() +
                " dip:" + ScreenUtils.getScreenDensity() + ",sdp " + ScreenUtils.getScreenDensityDpi() +
                ",sw:" + AppScreenUtil.getSmallestWidthDP(this));
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出协议页面
                if(!binding.checkboxAgreeProto.isChecked()){
                    showConfirmWindow();
                    return;
                }
                //登录流程
                String name = binding.editPhone.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("手机号不能为空!");
                    return;
                }
                // The phone is checked first, so with both fields empty only the phone toast is
                // shown.
                String password = binding.editPassword.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空!");
                    return;
                }
                loginRequest(name,password);
            }
        });
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注册流程
                toRegister();
            }
        });
        binding.tvFoundPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //找回密码流程
                toFoundPassword();
            }
        });

        //填充上一次登陆的账号作为默认账号
        binding.editPhone.setText(GlobalConfig.the().getUserAccount());

        binding.checkboxAgreeProto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

            }
        });

        binding.tvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //服务条款界面
                Intent intent = new Intent();
                // The page address goes in the "url" extra, the same key onClickText uses when the
                // popup's policy link is tapped.
                intent.putExtra("url", "http://app.example/home/service/yinsi.html");
                intent.setClass(LoginActivity.this, UserProtocolActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The has_check_permission flag is written as true before any check or request. Later calls
     * therefore return at once, whether the user granted, refused or ignored the earlier prompt.
     * If isGranted reports the listed permissions as granted, no dialog appears.
     */
    private void checkPermission() {
        Log.d(TAG,"SDK version:" + Build.VERSION.SDK_INT);

        if (SPUtils.getInstance().getBoolean("has_check_permission",false)) {
            return;
        }
        SPUtils.getInstance().put("has_check_permission",true);
        if (XXPermissions.isGranted(this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO")) {
            return;
        }

        // From API level 30 (R) upward the three READ_MEDIA permissions are requested; below it,
        // read and write external storage are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(this)
                    // 申请多个权限
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.READ_MEDIA_VIDEO")
                    .permission("android.permission.READ_MEDIA_AUDIO")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the requested permissions were
                            // granted, so the success toast appears only for a full grant.
                            if (!all) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            ToastUtils.showShort("获取权限成功");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means the permission was permanently denied, so the app's
                            // permission settings page is opened for the denied permissions
                            // instead of a dialog.
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(LoginActivity.this, permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        } else {
            OLog.d(TAG,"REQUEST PERMISSIONS...");
            XXPermissions.with(this)
                    // 申请多个权限
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Unlike the branch above, a full grant shows no toast here; only a
                            // partial grant is reported.
                            if (!all) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(LoginActivity.this, permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        }
    }
    //登陆请求
    private void loginRequest(String account,String phonePassword) {

        ApiService api = RetrofitUtil.api();
        // The device's Android ID is sent as the login token and the app's version name as the
        // version, with the client type fixed to "Android".
        String invokeToken = DeviceUtils.getAndroidID();
        String appVersion = AppUtils.getAppVersionName();
        OLog.d(TAG,"login request,user name:" + account + ",logintoken:" + invokeToken);
        api.login(account, phonePassword,"Android",appVersion,invokeToken).
                enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse res = response.body();
                OLog.d(TAG,"login resp code:" + (res == null ? "null" : String.valueOf(res.getCode())));
                // Success needs both a parsed body and code 0. A null body gets a plain failure
                // toast, and any other code is toasted with the server's code and message.
                if (res != null && res.getCode() == 0) {
                    //登陆成功,保存配置
                    GlobalConfig.the().setHasLogin(true);
                    // All session values are set before saveConfig and saveUserProfile run, and
                    // toMain comes last, so MainActivity starts only after GlobalConfig holds
                    // them.
                    GlobalConfig.the().setUserAccount(account);
                    GlobalConfig.the().setUserId(res.getData().getId());
                    GlobalConfig.the().setAccessToken(res.getData().getAccess_token());
                    GlobalConfig.the().setUserProfile(res.getData());
                    GlobalConfig.the().saveConfig();
                    GlobalConfig.the().saveUserProfile();
                    toMain();
                } else if (res == null) {
                    ToastUtils.showShort("登录失败!");
                    Log.e(TAG, "login failed: empty response");
                } else {
                    ToastUtils.showShort("登录失败!错误码:" + res.getCode() + "," + res.getMessage());
                    Log.e(TAG, "login failed:" + res.getCode() + "," + res.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network errors and replies Retrofit could not convert land here; the stack trace
                // goes to standard error.
                ToastUtils.showShort("登录失败!");
                Log.e(TAG,"login error,network failed!:");
                t.printStackTrace();
            }
        });
    }

    //转到主页面
    private void  toMain() {
        // Finishing after starting MainActivity removes the login screen, so Back from the main
        // screen does not return to it. The register and recovery screens are started without
        // finish(), so Back from them comes back here.
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    //转到注册页面
    private void toRegister() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this,RegisterAccountActivity.class);
        startActivity(intent);
    }

    //找回密码流程
    private void toFoundPassword() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this,FindPasswordActivity.class);
        startActivity(intent);
    }

    ///弹出是否同意用户协议确认框
    private void showConfirmWindow() {
        if (popupConfirmWindow == null) {
            popupConfirmWindow = new PopupConfirmWindow(this);
        }
        // Gravity and outside-dismiss are reapplied on every show. Outside taps don't close the
        // popup; its buttons call dismiss().
        popupConfirmWindow.setPopupGravity(Gravity.CENTER);
        popupConfirmWindow.setOutSideDismiss(false);
        popupConfirmWindow.showPopupWindow();
    }

    /**
     * A non-static inner class, so it can reach the activity's binding and LoginActivity.this. It
     * is also the ITextListener handed to SpannableText, which is how onClickText gets called.
     */
    private class PopupConfirmWindow extends BasePopupWindow implements ITextListener  {
        /**
         * One translation setting, shared by the show and dismiss animations; its 300 ms duration
         * is set in the constructor.
         */
        private TranslationConfig config = new TranslationConfig();
        public PopupConfirmWindow(Context context) {
            super(context);
            config.duration(300L);
            setContentView(R.layout.popup_protocol_agree_window);
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);
            TextView tvText = contentView.findViewById(R.id.tv_user_protocol);
            SpannableText spanText = new SpannableText(getContext(), this);
            spanText.setParam("感谢您下载并使用虎霸词汇，我们非常重视您个人信息及隐私保护，" +
                            "为了更好的保障您的个人权益，在您使用虎霸词汇App之前，请务必认真阅读《隐私政策》的全部内容。以便您了解我们如何收集、使用、存储个人信息的情况，以保障您的合法权益。",
                    "","《隐私政策》","","http://app.example/home/service/yinsi.html");
            spanText.setTargetStyle(R.color.font_color_blue,false);
            spanText.setTextView(tvText);

            Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //设置为选中确认协议
                    binding.checkboxAgreeProto.setChecked(true);
                    dismiss();
                }
            });
            Button btnCancel = contentView.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭窗口
                    dismiss();
                }
            });
        }

        @Override
        public void onClickText (String url){
            // Opens the agreement page with the address SpannableText passes in, using the same
            // "url" extra key as the page link in initView.
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(LoginActivity.this, UserProtocolActivity.class);
            startActivity(intent);
        }
        @Override
        protected Animation onCreateShowAnimation() {
            // Slides in from the bottom using the shared 300 ms config; the dismiss animation
            // below mirrors it, sliding out toward the bottom.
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
}
