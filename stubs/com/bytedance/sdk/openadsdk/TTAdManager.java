// Stand-in for the Pangle (Toutiao) ad SDK: an ad service is not rebuilt here. No network; loads
// answer at once and each step is logged under the tag TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
