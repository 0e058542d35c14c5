/*
 * Tests how DeviceUtil reads identity from a device set up with a fixed ANDROID_ID and a phone
 * device id, granting or denying permission to read phone state per test. The UUID is cached in
 * default shared preferences under INFO_DEVICE_ID, which the tests read back.
 */
package com.dravilio.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dravilio.sdk.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
	private Activity activity;

	@Before
	@After
	public void forgetIdentity() {
		Constant.deviceId = null;
		Constant.uuid = null;
	}

	@Before
	public void setUpDevice() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		setAndroidId("5e1f0c2a9b7d4e36");
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	private void setAndroidId(String androidId) {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
	}

	private String cachedUuid() {
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("INFO_DEVICE_ID", null);
	}

	@Test
	public void initDeviceInfoFillsTheIdentityAndCachesTheUuid() throws Exception {
		// Granting READ_PHONE_STATE lets the device id be read; deviceIdNeedsThePhonePermission
		// checks the denied case.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		DeviceUtil.initDeviceInfo(activity);

		assertEquals(DeviceUtil.getMachineHardwareAddress(), Constant.macAddress);
		assertEquals("5e1f0c2a9b7d4e36", Constant.androidId);
		assertEquals("860000000000001", Constant.deviceId);
		// A usable ANDROID_ID gives a name-based UUID built from its UTF-8 bytes, and the same
		// UUID string is cached.
		assertEquals(UUID.nameUUIDFromBytes("5e1f0c2a9b7d4e36".getBytes("utf8")), Constant.uuid);
		assertEquals(Constant.uuid.toString(), cachedUuid());
		assertEquals(Build.BRAND, DeviceUtil.getDeviceBrand());
		assertEquals(Build.MODEL, DeviceUtil.getSystemModel());
	}

	@Test
	public void deviceIdNeedsThePhonePermission() {
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		DeviceUtil.initDeviceInfo(activity);

		assertNull(Constant.deviceId);
	}

	@Test
	public void aCachedUuidIsKeptOverANewOne() {
		String cached = "0f8fad5b-d9cb-469f-a165-70867728950e";
		// A cached UUID is taken as it stands, even though ANDROID_ID would give a different one.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("INFO_DEVICE_ID", cached).apply();
		DeviceUtil.initUUID(activity);

		assertEquals(UUID.fromString(cached), Constant.uuid);
	}

	@Test
	public void excludedAndroidIdWithoutDeviceIdGetsARandomUuidThatIsKept() {
		// initUUID treats this ANDROID_ID as excluded. No permission is granted here, so there is
		// no device id either, and the UUID comes out random.
		setAndroidId("9774d56d682e549c");
		DeviceUtil.initUUID(activity);
		UUID first = Constant.uuid;
		assertNotNull(first);
		assertEquals(first.toString(), cachedUuid());

		// Clearing only the static makes the second call read the cached value back.
		Constant.uuid = null;
		DeviceUtil.initUUID(activity);
		assertEquals(first, Constant.uuid);
	}

	@Test
	public void hardwareAddressIsFoundWhenAnyInterfaceHasOne() throws Exception {
		List<String> addresses = new ArrayList<>();
		// Collects every interface's hardware address as uppercase hex with no separators. The
		// util's answer, with its colons removed, must be one of them, or null when no interface
		// has one.
		for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] mac = network.getHardwareAddress();
			if (mac != null && mac.length > 0) {
				StringBuilder hex = new StringBuilder();
				for (byte b : mac) {
					hex.append(String.format("%02X", b));
				}
				addresses.add(hex.toString());
			}
		}
		String address = DeviceUtil.getMachineHardwareAddress();

		if (addresses.isEmpty()) {
			assertNull(address);
		} else {
			assertTrue(address + " not in " + addresses, addresses.contains(address.replace(":", "")));
		}
	}
}
