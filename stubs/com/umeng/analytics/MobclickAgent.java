// Stand-in for the Umeng analytics SDK: no analytics server is reached; each call logs what it
// received under the tag UMeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        /**
         * Only this mode is listed; Umeng's PageMode also has automatic and manual modes.
         */
        LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(UMConfigure.TAG, "pageCollectionMode=" + mode);
    }

    public static void setSessionContinueMillis(long millis) {
        Log.i(UMConfigure.TAG, "sessionContinueMillis=" + millis);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(UMConfigure.TAG, "event " + eventId + " " + map);
    }
}
