/*
 * Shows a screen whose content comes entirely from its layout, under a toolbar with a fixed title
 * that is closed by its up arrow. A private logout request is also defined. It sends the user id
 * and access token from GlobalConfig together with the device's Android ID. It ignores any reply
 * body and, on a network failure, prints the stack trace and shows a toast.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivitySpecificationBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecificationActivity extends AppCompatActivity {
    private static final String TAG = "SpecificationActivity";

    private ActivitySpecificationBinding binding;
    private final int REQUEST_CODE_FROM_CAMERA = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpecificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("功能说明");
    }

    private void requestLogout(){
        // All three arguments are read when the call is made, so they reflect the GlobalConfig
        // state at that moment.
        RetrofitUtil.api().logout( GlobalConfig.the().getUserId(),
                                    GlobalConfig.the().getAccessToken(),
                                    DeviceUtils.getAndroidID() ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showShort( "发送失败!" );
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow only closes this screen.
        if( id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
