/*
 * Receives WeChat's reply intent. onCreate builds a WeChat API with WxShare.AppId, lets it
 * dispatch the intent to onReq or onResp, and then closes.
 */
package com.muzhiwan.keguanelema.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dravilio.sdk.share.WxShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat delivers its answer to a share to this activity; a successful answer reaches the game's
 * script through WxShare.success().
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WxShare.AppId, false);
		wxApi.handleIntent(getIntent(), this);
		// The activity shows nothing of its own; it closes once handleIntent has returned.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any other code, such as a user cancel, sends no script callback at all, as WxShareTest
		// checks.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			WxShare.success();
		}
	}
}
