// Stand-in for the ByteDance conversion tracker under the shrunk names the project calls: no
// tracking server is reached; each call logs what it received under the tag TTTracker.
// f is the tracker's config builder: a(Context) starts one, a(String) the app id, b(String) the
// channel, a(int) the log level, a() builds the config.
package com.ss.android.b.b;

import android.content.Context;

public class f {
    String appId;
    String channel;
    int logLevel;

    public static f a(Context context) {
        return new f();
    }

    public f a(String appId) {
        this.appId = appId;
        return this;
    }

    public f b(String channel) {
        this.channel = channel;
        return this;
    }

    public f a(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public f a() {
        return this;
    }
}
