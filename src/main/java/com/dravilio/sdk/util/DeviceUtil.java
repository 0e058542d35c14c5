/*
 * Collects device identifiers into static fields of Constant. initDeviceInfo fills macAddress,
 * androidId and deviceId and then calls initUUID. That order matters because initUUID can fall
 * back to deviceId. The UUID is stored in the default SharedPreferences so later runs reuse it.
 */
package com.dravilio.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.dravilio.sdk.Constant;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtil {
	/**
	 * Formats each byte as two uppercase hex digits joined by colons, e.g. {0x0A, (byte) 0xAB}
	 * gives "0A:AB"; null or empty input gives null.
	 */
	private static String formatMacAddress(byte[] macAddressBytes) {
		if(macAddressBytes == null || macAddressBytes.length == 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for(byte macAddressByte : macAddressBytes) {
			sb.append(String.format("%02X:", macAddressByte));
		}

		if(sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getMachineHardwareAddress() {
		String address = null;
		NetworkInterface network = null;
		Enumeration<NetworkInterface> networkInterfaces = null;
		try {
			networkInterfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
		}

		// Stops at the first interface with a hardware address; the wlan0 check below looks only
		// at that interface.
		while (address == null && networkInterfaces.hasMoreElements()) {
			network = networkInterfaces.nextElement();
			try {
				address = formatMacAddress(network.getHardwareAddress());
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}

		if (network == null || !network.getName().equals("wlan0")) {
			return address;
		}
		// Colons are removed only when the chosen interface is wlan0, e.g. "0A:AB" becomes "0AAB";
		// other interfaces keep the colon form.
		return address.replace(":", "");
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}


	public static void initDeviceInfo(Activity activity) {
		// Above API 23 the MAC comes from the network interfaces. On API 23 and below it comes
		// from WifiManager, and it stays unchanged if there is no connection info.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			Constant.macAddress = getMachineHardwareAddress();
		} else {
			WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if(info != null) {
				Constant.macAddress = info.getMacAddress();
			}
		}

		Constant.androidId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// deviceId is read only below API 23 or when READ_PHONE_STATE is granted; otherwise it
		// keeps its previous value.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tm = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			Constant.deviceId = tm.getDeviceId();
		}
		initUUID(activity);
	}

	public static void initUUID(Activity activity) {
		// Does nothing once Constant.uuid is set, and a stored INFO_DEVICE_ID value takes
		// precedence over deriving a new one.
		if (Constant.uuid == null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			final String id = prefs.getString("INFO_DEVICE_ID", null);

			if (id != null) {
				Constant.uuid = UUID.fromString(id);
			} else {
				// 由 ANDROID_ID（或 deviceId）生成 UUID 并缓存
				final String androidId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
				try {
					// nameUUIDFromBytes gives the same type-3 UUID for the same bytes, so the
					// result stays stable for each ANDROID_ID. When ANDROID_ID equals the listed
					// constant, deviceId is used instead, or a random UUID if deviceId is null.
					if (!"9774d56d682e549c".equals(androidId)) {
						Constant.uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
					} else {
						Constant.uuid = Constant.deviceId != null ? UUID.nameUUIDFromBytes(Constant.deviceId.getBytes("utf8")) : UUID.randomUUID();
					}
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
				prefs.edit().putString("INFO_DEVICE_ID", Constant.uuid.toString()).apply();
			}
		}
	}
}
