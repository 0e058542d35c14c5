// Stand-in for the Pangle (Toutiao) ad SDK: an ad service is not rebuilt here. No network; loads
// answer at once and each step is logged under the tag TTAdSdk.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
