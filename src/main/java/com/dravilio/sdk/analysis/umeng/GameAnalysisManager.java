/*
 * Static wrappers around the Umeng common, analytics and game SDKs. init configures them with a
 * context. Each other method logs its arguments through LogUtil and forwards them to MobclickAgent
 * or UMGameAgent, so init is expected to run before any of them.
 */
package com.dravilio.sdk.analysis.umeng;

import android.content.Context;

import com.dravilio.sdk.util.JsonUtil;
import com.dravilio.sdk.util.LogUtil;
import com.muzhiwan.keguanelema.AppContextHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class GameAnalysisManager {
	public static void init(Context context) {
		UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
		UMGameAgent.init(context);
		UMConfigure.setProcessEvent(true);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		// 40 * 1000 ms is 40 seconds, the session continuation interval given to the analytics
		// SDK.
		MobclickAgent.setSessionContinueMillis(40 * 1000);
	}

	public static void onEvent(String eventId, String dataJson) {
		LogUtil.d("OnEvent eventId=" + eventId + ", dataJson=" + dataJson);
		// dataJson must be a JSON object whose values parse as strings; it becomes the event's
		// attribute map.
		Map<String, String> dataMap = JsonUtil.toMap(dataJson, String.class);
		MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, dataMap);
	}

	public static void pay(double money, int coinType, double coinNum) {
		LogUtil.d("Pay money=" + money + ", source=" + coinType + ", coin=" + coinNum);
		// The arguments are reordered here: the SDK receives money, then the coin amount, then
		// coinType.
		UMGameAgent.pay(money, coinNum, coinType);
	}

	public static void pay(double money, int source, String item, int number, double price) {
		LogUtil.d("Pay money=" + money + ", source=" + source + ", item=" + item + ", number=" + number + ", price=" + price);
		UMGameAgent.pay(money, item, number, price, source);
	}

	public static void setLevel(int level) {
		LogUtil.d("SetLevel level=" + level);
		UMGameAgent.setPlayerLevel(level);
	}

	public static void setUserId(String userId) {
		LogUtil.d("SetUserId userId=" + userId);
		UMGameAgent.onProfileSignIn(userId);
	}
}
