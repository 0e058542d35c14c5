/*
 * Logging entry points at five levels; every body is empty, so messages are discarded.
 */
package com.dravilio.sdk.util;

public class LogUtil {
	public static void d(String msg) {
	}

	public static void e(String msg) {
	}

	public static void i(String msg) {
	}

	public static void v(String msg) {
	}

	public static void w(String msg) {
	}
}
