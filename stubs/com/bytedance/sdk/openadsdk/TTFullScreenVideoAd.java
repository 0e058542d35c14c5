// Stand-in for the Pangle (Toutiao) ad SDK: an ad service is not rebuilt here. No network; loads
// answer at once and each step is logged under the tag TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    private final String codeId;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Only logs; Pangle opens a full-screen video player here.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Log.i(TTAdSdk.TAG, "show full-screen video codeId=" + codeId);
    }
}
