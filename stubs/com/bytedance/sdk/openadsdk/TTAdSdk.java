// Stand-in for the Pangle (Toutiao) ad SDK: an ad service is not rebuilt here. No network; loads
// answer at once and each step is logged under the tag TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " debug=" + config.debug);
        adManager = new TTAdManager();
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
