/*
 * Receives WeChat Pay results and turns them into a toast, a finish, and, after a successful
 * payment that was flagged in SPUtils, a launch of PlaceOrderSuccessActivity. It creates its own
 * IWXAPI and passes both the launching intent and any later intent to handleIntent, which calls
 * back onResp.
 */
package com.dalvidor.lionshield.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvidor.lionshield.ui.order.PlaceOrderSuccessActivity;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent when the existing activity receives
		// another one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    @Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.i(TAG, "WXPayEntryActivity == " + resp.toString());
        // Only pay responses are handled; responses of any other type leave the activity open.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
        	int payResult = resp.errCode;
        	LogUtil.i(TAG, "WXPayEntryActivity ====== " + payResult);
        	switch (payResult) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.showToast("支付取消");
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				ToastUtil.showToast("支付失败");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				finish();
				//-- 判断支付去向
				String wxPayFlag = (String) SPUtils.getSp("WXPayFromWhich", "");
				if(!TextUtils.isEmpty(wxPayFlag)){
					SPUtils.putSp("WXPayFromWhich", "");
					startActivity(new Intent(this, PlaceOrderSuccessActivity.class));
				}
				break;
			default:
				ToastUtil.showToast("支付失败");
				// Any other error code is shown as a failure, and RESULT_OK is set before
				// finishing.
				setResult(RESULT_OK);
				finish();
				break;
			}
        }	
	}
}
