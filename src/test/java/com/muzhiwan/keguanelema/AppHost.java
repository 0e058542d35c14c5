/*
 * Starts the real app in Robolectric for the tests. start() first sets the device's ANDROID_ID and
 * installs WeChat, since AppActivity's onCreate reads both. It then builds the manifest's launcher
 * activity through its lifecycle. logged() returns the messages written under one log tag, which
 * the tests use to see what the app sent to each SDK.
 */
package com.muzhiwan.keguanelema;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The parts a device gives the app (its ANDROID_ID, an installed WeChat), and the app's start as
 * Android does it: the launcher activity that the manifest names, started by its launch intent.
 */
public final class AppHost {
	public static final String ANDROID_ID = "5e1f0c2a9b7d4e36";

	private AppHost() {
	}

	public static AppActivity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
		installWeChat(app);
		// Taken from the manifest, so the test starts whichever activity the manifest names; the
		// cast to AppActivity fails if that is another class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so all of onCreate's work is done when this
		// returns.
		return (AppActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** WeChat, a host program, as an installed package with the signature the WeChat SDK checks. */
	private static void installWeChat(Application app) throws Exception {
		// Reads the signature from the WeChat SDK's own class, so the installed package matches
		// what the SDK compares against and isWechatInstalled gives true.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = weChat.packageName;
		weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
		shadowOf(app.getPackageManager()).installPackage(weChat);
	}

	/** The messages logged under a tag since the test began. */
	public static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		// Robolectric resets its log store between tests; some tests also clear it after start to
		// drop the start's own messages.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
