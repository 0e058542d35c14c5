// Stand-in for the Umeng analytics SDK: no analytics server is reached; each call logs what it
// received under the tag UMeng.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final String TAG = "UMeng";
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Context and pushSecret are ignored here, unlike Umeng's init.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "configure appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean processEvent) {
        Log.i(TAG, "processEvent=" + processEvent);
    }
}
