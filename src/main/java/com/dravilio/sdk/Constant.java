/*
 * Every field stays zero or null until AppActivity's onCreate and DeviceUtil.initDeviceInfo assign
 * it, so earlier reads see these defaults.
 */
package com.dravilio.sdk;

import java.util.UUID;

/**
 * Values the start fills in and the SDK wrappers read.
 */
public class Constant {
	public static float SCREEN_WIDTH;
	public static float SCREEN_HEIGHT;

	public static String macAddress;
	public static String androidId;
	public static String deviceId;
	public static UUID uuid;
}
