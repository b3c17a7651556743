/*
 * Collects a feedback text and a contact phone and sends them, together with the user id, access
 * token, Android ID and device type, in one Retrofit call. The phone field starts with the stored
 * profile's mobile number. Only the text is checked before sending. The page closes only when the
 * server answers with code 0; every other outcome shows a toast and leaves the input in place so
 * it can be sent again.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityFeedbackBinding;
import com.ixtevan.edu.utils.OLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈界面: sends the feedback text and a contact phone to the server.
 */
public class FeedbackActivity extends AppCompatActivity {
    private static final String TAG = "FeedbackActivity";

    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("意见反馈");

        //填充账号的手机号作为联系方式
        binding.etPhone.setText(GlobalConfig.the().getUserProfile().getMobile());

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed. The phone may be left empty and is still sent as an
                // empty string.
                String info = binding.etFeedback.getText().toString().trim();
                String phone = binding.etPhone.getText().toString().trim();
                // Text made only of spaces is empty after the trim, so it is rejected here and no
                // request is made.
                if( StringUtils.isEmpty( info ) ){
                    ToastUtils.showShort( "反馈内容不能为空!" );
                    return;
                }
                uploadFeedback( phone, info );
            }
        });
    }

    private void uploadFeedback( String phone, String info ){
        RetrofitUtil.api().uploadFeedback( GlobalConfig.the().getUserId(),
                                           phone,
                                           info,
                                           GlobalConfig.the().getAccessToken(),
                                           DeviceUtils.getAndroidID(),
                                           Constant.DEVICE_TYPE ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse res = response.body();
                // Code 0 is success. A null body, which Retrofit gives for an unsuccessful HTTP
                // status, gets the plain failure toast.
                if( res != null && res.getCode() == 0 ){
                    ToastUtils.showShort( "提交成功，感谢您的反馈!" );
                    finish();
                }else if( res == null ){
                    ToastUtils.showShort( "提交失败!" );
                }else{
                    // Adds the server's message to the toast so the user sees why the submission
                    // was refused.
                    ToastUtils.showShort( "提交失败!" + res.getMessage() );
                    OLog.e(TAG, "upload feedback failed:" + res.getCode() + "," + res.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network errors and unreadable responses end here; the page stays open for a
                // retry.
                ToastUtils.showShort( "提交失败!" );
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the page without sending anything.
        if( id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
