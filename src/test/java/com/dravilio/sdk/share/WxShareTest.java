/*
 * Runs WxShare's shares against a WeChat package that AppHost installs. Each share starts WeChat's
 * entry activity with a SendMessageToWX request, which the test rebuilds from the intent extras.
 * answerFromWeChat plays WeChat's reply back through the app's WXEntryActivity, and the script
 * callback is read from the Cocos2dxJsBridge log.
 */
package com.dravilio.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.muzhiwan.keguanelema.AppActivity;
import com.muzhiwan.keguanelema.AppHost;
import com.muzhiwan.keguanelema.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WxShareTest {
	private AppActivity activity;

	@Before
	public void startApp() throws Exception {
		activity = AppHost.start();
	}

	/** The request that WxShare handed to WeChat's entry activity. */
	private SendMessageToWX.Req sentRequest() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Fails unless the share was addressed to WeChat's own entry activity.
		assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", intent.getComponent().getClassName());
		return new SendMessageToWX.Req(intent.getExtras());
	}

	/** WeChat's part: its answer to a share, delivered to the app's WXEntryActivity. */
	private void answerFromWeChat(int errCode) {
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		// Wraps the reply the way WeChat sends it, addressed to this app's package. It then
		// captures the started intent and creates WXEntryActivity from it, so that its onResp
		// runs.
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = activity.getPackageName();
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		// WeChat's replies carry this token key, so the built reply carries it too.
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.send(activity, args);
		Intent answer = shadowOf(activity).getNextStartedActivity();
		Robolectric.buildActivity(WXEntryActivity.class, answer).create();
	}

	@Test
	public void shareSendsRequestWithThumbnailAndSuccessReachesScript() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 240 by 300 PNG is served as the thumbnail from a local server on a free port (port 0
		// lets the system pick).
		Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/thumb.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png.toByteArray());
			}
		});
		server.start();
		try {
			// The server stops as soon as the call returns, yet thumbData is checked later, so the
			// thumbnail download finishes inside shareToWeChat.
			WxShare.shareToWeChat("Title", "Desc", "https://game.example/page", "http://127.0.0.1:" + server.getAddress().getPort() + "/thumb.png", "onShared");
		} finally {
			server.stop(0);
		}

		SendMessageToWX.Req req = sentRequest();
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("Title", req.message.title);
		assertEquals("Desc", req.message.description);
		assertEquals("https://game.example/page", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// Only checks that thumbData decodes as an image, not its size.
		assertNotNull(BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length));

		// A cancelled share sends nothing to the script; only ERR_OK sends onShared().
		answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
		assertEquals(Collections.emptyList(), AppHost.logged("Cocos2dxJsBridge"));
		answerFromWeChat(BaseResp.ErrCode.ERR_OK);
		assertEquals(Collections.singletonList("onShared()"), AppHost.logged("Cocos2dxJsBridge"));
	}

	@Test
	public void momentShareWithoutHttpThumbnailSendsNone() {
		// Moments go to WXSceneTimeline; a thumbnail path without http is not downloaded, so
		// thumbData stays null.
		WxShare.shareToMoment("Title", "Desc", "https://game.example/page", "thumb.png", "onMoment");

		SendMessageToWX.Req req = sentRequest();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("Title", req.message.title);
		assertNull(req.message.thumbData);
	}
}
