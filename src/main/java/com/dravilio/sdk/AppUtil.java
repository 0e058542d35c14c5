/*
 * Looks up the app's display name by loading its application label through the package manager.
 */
package com.dravilio.sdk;

import android.content.Context;

public class AppUtil {
	/**
	 * The app's label, as the manifest's application label gives it.
	 */
	public static String getApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
