/*
 * Runs the game's one-time setup when Android launches it. After Cocos2dxActivity's own onCreate,
 * it records the application context, screen size and device identity in static holders. It then
 * starts the analytics agent, the tracker, the ad manager and WeChat registration with this
 * activity.
 */
package com.muzhiwan.keguanelema;

import android.os.Bundle;

import com.dravilio.sdk.Constant;
import com.dravilio.sdk.ad.toutiao.TTTracker;
import com.dravilio.sdk.ad.toutiao.ToutiaoAdManager;
import com.dravilio.sdk.analysis.umeng.GameAnalysisManager;
import com.dravilio.sdk.share.WxShare;
import com.dravilio.sdk.util.DensityUtil;
import com.dravilio.sdk.util.DeviceUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: hands the app to every part the game's script calls later.
 */
public class AppActivity extends Cocos2dxActivity {
	private static final String TRACKER_APP_ID = "YOUR_TRACKER_APP_ID";
	private static final String TRACKER_CHANNEL = "YOUR_CHANNEL";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContextHolder.setContext(this);
		Constant.SCREEN_WIDTH = DensityUtil.getScreenWidth(this);
		Constant.SCREEN_HEIGHT = DensityUtil.getScreenHeight(this);
		// Fills Constant.macAddress, androidId, deviceId and uuid, which DeviceUtilTest checks.
		DeviceUtil.initDeviceInfo(this);
		GameAnalysisManager.init(this);
		TTTracker.init(this, TRACKER_APP_ID, TRACKER_CHANNEL, 0, false);
		ToutiaoAdManager.setActivity(this);
		ToutiaoAdManager.init(this, false);
		WxShare.registerToWx(this);
	}
}
