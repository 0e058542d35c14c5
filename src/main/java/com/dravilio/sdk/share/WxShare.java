/*
 * Shares web pages to WeChat through its open SDK and reports success back to Cocos2d-x
 * JavaScript. registerToWx must run first: it stores the activity and creates and registers the
 * IWXAPI used by isWechatInstalled and both share methods. Each share call records the name of a
 * JavaScript function in successCallback and sends a request. A later call to success() evaluates
 * that function on the GL thread.
 */
package com.dravilio.sdk.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravilio.sdk.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class WxShare {
	/**
	 * Application id used both to create the IWXAPI and to register it.
	 */
	public static String AppId = "YOUR_WECHAT_APP_ID";
	private static IWXAPI wxApi;
	/**
	 * Name of a global JavaScript function, set by the latest share call and invoked with no
	 * arguments by success().
	 */
	private static String successCallback = null;
	private static Cocos2dxActivity activity;

	/**
	 * 如果url存在，返回 url + timestamp , 否则直接返回 timestamp
	 */
	private static String appendTimestamp(String url) {
		// For example appendTimestamp("req") gives "req" followed by the current millisecond
		// count, which serves as the request's transaction id.
		return url == null ? String.valueOf(System.currentTimeMillis()) : url + System.currentTimeMillis();
	}

	private static byte[] toPngBytes(Bitmap bitmap, boolean isNeedRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (isNeedRecycle) {
			bitmap.recycle();
		}

		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isWechatInstalled() {
		return wxApi.isWXAppInstalled();
	}

	public static void registerToWx(final Cocos2dxActivity activity) {
		WxShare.activity = activity;
		wxApi = WXAPIFactory.createWXAPI(activity, AppId, true);
		wxApi.registerApp(AppId);
		// Each time the refresh broadcast arrives, the app id is registered again with the same
		// IWXAPI.
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				wxApi.registerApp(AppId);
			}
		}, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
	}

	public static void shareToMoment(String title, String desc, String url, String thumbUrl, String success) {
		successCallback = success;

		WXWebpageObject wxWeb = new WXWebpageObject();
		wxWeb.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage(wxWeb);
		msg.title = title;
		msg.description = desc;
		try {
			// A thumbnail is fetched only for URLs starting with "http". It is downloaded on the
			// calling thread, scaled to 120 by 150 pixels and stored as PNG bytes.
			if (thumbUrl != null && thumbUrl.startsWith("http")) {
				InputStream inputStream = new URL(thumbUrl).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
				bitmap.recycle();
				msg.thumbData = toPngBytes(thumb, true);
				msg.setThumbImage(bitmap);
			}

			// sendReq sits inside the try, so an IOException from the thumbnail download means no
			// request is sent.
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = appendTimestamp("req");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			wxApi.sendReq(req);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void shareToWeChat(String title, String desc, String url, String thumbUrl, String success) {
		successCallback = success;

		WXWebpageObject wxWeb = new WXWebpageObject();
		wxWeb.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage(wxWeb);
		msg.title = title;
		msg.description = desc;
		try {
			if (thumbUrl != null && thumbUrl.startsWith("http")) {
				InputStream inputStream = new URL(thumbUrl).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
				bitmap.recycle();
				msg.thumbData = toPngBytes(thumb, true);
				msg.setThumbImage(bitmap);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = appendTimestamp("req");
			req.message = msg;
			// This method matches shareToMoment except for the scene: WXSceneSession targets a
			// chat instead of the Moments timeline.
			req.scene = SendMessageToWX.Req.WXSceneSession;
			wxApi.sendReq(req);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void success() {
		if (successCallback != null) {
			LogUtil.d(successCallback + "()");
			// successCallback is read when the Runnable runs, not when it is posted, and it is
			// never cleared, so each success() call invokes the latest recorded function again.
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(successCallback + "()");
				}
			});
		}
	}
}
