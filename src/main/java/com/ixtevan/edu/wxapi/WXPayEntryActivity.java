/*
 * Receives the WeChat SDK's payment callback, turns its result code into an order_state extra for
 * PayResultActivity, then closes itself. The SDK handle is created and registered in onCreate
 * before the first intent is handled, and onNewIntent reuses it, so both launch paths reach
 * onResp.
 */
package com.ixtevan.edu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.PayResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";

	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "WXPayEntryActivity onCreate");
		wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
		wxApi.registerApp(WECHAT_APP_ID);

		try {
			Intent intent = getIntent();
			// handleIntent parses the intent and calls back onReq or onResp on this activity; an
			// exception is only printed, and then nothing here calls finish.
			wxApi.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Requests are only logged, and the activity does not close on them.
		Log.d(TAG, "onReq " + baseReq.getType());
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.d(TAG, "BaseResp " + baseResp.getType());
		// Only pay responses can open the result screen, but every response ends in finish below.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.d(TAG, baseResp.errCode + ",错误:" + baseResp.errStr + ",transaction "
					+ baseResp.transaction);
			Intent pay_intent = new Intent();
			// ERR_OK maps to 0, user cancel to 1 and auth denied to 2; any other code opens no
			// result screen.
			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				ToastUtils.showShort("支付成功");
				pay_intent.putExtra("order_state", 0);
				pay_intent.setClass(this, PayResultActivity.class);
				startActivity(pay_intent);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtils.showShort("用户取消支付");
				pay_intent.putExtra("order_state", 1);
				pay_intent.setClass(this, PayResultActivity.class);
				startActivity(pay_intent);
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				ToastUtils.showShort("支付失败!" + baseResp.errCode + ",错误:" + baseResp.errStr);
				Log.d(TAG, "支付失败!" + baseResp.errCode + ",错误:" + baseResp.errStr);
				pay_intent.putExtra("order_state", 2);
				pay_intent.setClass(this, PayResultActivity.class);
				startActivity(pay_intent);

				break;
			}
		}
		finish();
	}
}
