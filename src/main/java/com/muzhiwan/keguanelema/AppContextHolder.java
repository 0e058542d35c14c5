/*
 * getContext gives null until setContext runs, which AppActivity does right after its
 * super.onCreate.
 */
package com.muzhiwan.keguanelema;

import android.content.Context;

/**
 * Holds the application context that the start hands over, for code that has no context of its own.
 */
public class AppContextHolder {
	private static Context context;

	public static void setContext(Context context) {
		// Keeps the application context rather than the activity passed in, so the holder does not
		// keep the activity alive.
		AppContextHolder.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
