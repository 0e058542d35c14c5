// Stand-in for the Pangle (Toutiao) ad SDK: an ad service is not rebuilt here. No network; loads
// answer at once and each step is logged under the tag TTAdSdk.
// A slot with an empty or missing code id fails with onError; any other slot gets an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = -1;
    static final String MESSAGE_NO_CODE_ID = "the slot's code id is empty";

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean hasCodeId(AdSlot slot, String kind) {
        Log.i(TTAdSdk.TAG, "load " + kind + " codeId=" + slot.codeId + " size=" + slot.width + "x" + slot.height);
        return slot.codeId != null && !slot.codeId.isEmpty();
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        if (!hasCodeId(slot, "banner")) {
            listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
            return;
        }
        // The banner is a blank View with no ad content, where Pangle's banner holds a view that
        // renders the loaded ad.
        listener.onBannerAdLoad(new TTBannerAd(new View(context)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!hasCodeId(slot, "full-screen video")) {
            listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
        listener.onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!hasCodeId(slot, "reward video")) {
            listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId));
        listener.onRewardVideoCached();
    }
}
