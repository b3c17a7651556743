/*
 * Shows the result of a book payment given by the "order_state" extra: 0 success, 1 cancelled, 2
 * failed, and any other value leaves the layout's defaults. On success it posts MessagePayForBook
 * so MainActivity refreshes the library list, then asks the server to confirm the order using the
 * book id and trade number from PayUtil. A confirmed order shows a message and, 1.5 s later,
 * starts MainActivity without finishing this one. The back button posts the event again on success
 * before finishing.
 */
package com.ixtevan.edu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.PrepayResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.ActivityPayResultBinding;
import com.ixtevan.edu.event.MessagePayForBook;
import com.ixtevan.edu.utils.PayUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResultActivity extends AppCompatActivity {

    private static final	String TAG	= "PayResultActivity";
    private ActivityPayResultBinding binding;

    /**
     * Created on the main thread in this activity, so its delayed runnable runs there and may
     * touch the UI.
     */
    private Handler handler = new Handler();

    /**
     * Stays -1 when the intent carries no "order_state" extra.
     */
    private int orderState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回按钮
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("支付结果");

        // The local shadows the field; the back-button listener reads this local, which holds the
        // same value.
        int orderState = getIntent().getIntExtra("order_state",-1);
        this.orderState = orderState;
        if(orderState == 0){
            binding.tvOrderState.setText("支付成功");
            binding.ivState.setImageResource(R.mipmap.ic_success);
            binding.tvPayInfo.setText("实付"+ PayUtil.getOrderFee()+"¥");
            // Posted before the server check, so the library refreshes even if the confirmation
            // below fails.
            EventBus.getDefault().post(new MessagePayForBook(0,0));
            checkOrder();
        }else if(orderState == 1){
            binding.tvOrderState.setText("取消支付");
            binding.ivState.setImageResource(R.mipmap.ic_failed);
            binding.tvPayInfo.setText("请重新下单支付");
        }else if(orderState == 2){
            binding.tvOrderState.setText("支付失败");
            binding.ivState.setImageResource(R.mipmap.ic_failed);
            binding.tvPayInfo.setText("请重新下单支付");
        }

        binding.btnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(orderState == 0) {
                    EventBus.getDefault().post(new MessagePayForBook(0,0));
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the user id, book id, trade number, platform and token to the server; only code 0
     * changes the screen, while any failure is only logged and the success text stays.
     */
    private void checkOrder(){
        long orderId = PayUtil.getOrderBookId();
        String tradeNo = PayUtil.getOrderTradeNo();
        RetrofitUtil.api().checkBookOrder(GlobalConfig.the().getUserId(),orderId,tradeNo,"Android",
                    GlobalConfig.the().getAccessToken(),DeviceUtils.getAndroidID()).enqueue(new Callback<PrepayResponse>() {
            @Override
            public void onResponse(Call<PrepayResponse> call, Response<PrepayResponse> response) {
                PrepayResponse prepayResponse = response.body();
                Log.d(TAG,"checkOrder response:"+ GsonUtils.toJson(prepayResponse,PrepayResponse.class));
                if (prepayResponse != null && prepayResponse.getCode()==0) {

                    binding.tvOrderState.setText("订购成功!准备返回书库列表!");
                    binding.tvOrderState.setTextColor(getColor(R.color.green));
                    // Example: code 0 arrives at t ms, so MainActivity starts at t + 1500 ms while
                    // this activity stays on the back stack.
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(PayResultActivity.this,MainActivity.class);
                            startActivity(intent);
                        }
                    },1500);
                } else {
                    Log.e(TAG,"checkOrder failed,server error");
                }
            }

            @Override
            public void onFailure(Call<PrepayResponse> call, Throwable t) {
                Log.e(TAG,"userPayForBook failed ,network error");
            }
        });
    }
}
