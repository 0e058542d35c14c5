// Stand-in for the ByteDance conversion tracker under the shrunk names the project calls: no
// tracking server is reached; each call logs what it received under the tag TTTracker.
// c starts the tracker with a config and keeps the user's unique id.
package com.ss.android.b.b;

import android.util.Log;

public class c {
    public static final String TAG = "TTTracker";

    public static void a(f config) {
        Log.i(TAG, "start appId=" + config.appId + " channel=" + config.channel + " logLevel=" + config.logLevel);
    }

    public static void a(String userUniqueId) {
        Log.i(TAG, "userUniqueId=" + userUniqueId);
    }
}
