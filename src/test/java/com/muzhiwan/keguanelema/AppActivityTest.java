/*
 * Starts the app as the launcher does and checks that every static holder and wrapper was filled.
 * This covers the context, screen size, device identity, ad manager, WeChat detection, and the
 * analytics and tracker start messages.
 */
package com.muzhiwan.keguanelema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravilio.sdk.Constant;
import com.dravilio.sdk.ad.toutiao.ToutiaoAdManager;
import com.dravilio.sdk.share.WxShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startHandsTheAppToEveryPart() throws Exception {
		AppActivity activity = AppHost.start();

		assertSame(activity.getApplicationContext(), AppContextHolder.getContext());
		// The screen sizes are stored as floats, so they are cast back to int to compare with
		// pixels.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, (int) Constant.SCREEN_WIDTH);
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, (int) Constant.SCREEN_HEIGHT);
		assertEquals(AppHost.ANDROID_ID, Constant.androidId);
		// The UUID comes from the ANDROID_ID that AppHost sets before the start.
		assertEquals(UUID.nameUUIDFromBytes(AppHost.ANDROID_ID.getBytes("utf8")), Constant.uuid);
		assertNotNull(ToutiaoAdManager.getTTAdManager());
		assertTrue(WxShare.isWechatInstalled());
		// UMeng's init receives the app's package name.
		assertTrue(AppHost.logged("UMeng").contains("game agent init com.muzhiwan.keguanelema"));
		// The tracker gets AppActivity's app id and channel constants with log level 0.
		assertTrue(AppHost.logged("TTTracker").contains("start appId=YOUR_TRACKER_APP_ID channel=YOUR_CHANNEL logLevel=0"));
	}
}
