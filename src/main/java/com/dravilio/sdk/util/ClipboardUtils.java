/*
 * Copies text to and reads text from the system clipboard.
 */
package com.dravilio.sdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.dravilio.sdk.AppUtil;

public class ClipboardUtils {
	public static boolean copy(Context context, String text) {
		// Prepares a Looper on the calling thread if it has none, before the clipboard service is
		// fetched.
		if (Looper.myLooper() == null) Looper.prepare();
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (null != clipboardManager) {
			// The clip label is the application name; false is returned only when no clipboard
			// service is available.
			clipboardManager.setPrimaryClip(ClipData.newPlainText(AppUtil.getApplicationName(context), text));
			return true;
		}
		return false;
	}

	public static String paste(Context context) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The pasted text is trimmed of leading and trailing whitespace; no text gives "".
		CharSequence text = clipboardManager.getText();
		return text == null ? "" : text.toString().trim();
	}
}
