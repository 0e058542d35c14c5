/*
 * Static bridge between a Cocos2d-x JavaScript game and the openadsdk ad library: it loads and
 * shows banner, full-screen video and reward video ads and reports outcomes back to the script.
 * Callers pass JavaScript function names as strings, and results are sent by evaluating those
 * names as calls on the GL thread, while ad views are shown on the UI thread. setActivity must run
 * before any load, preload or remove call, and init before any load or preload. Preload methods
 * park one ad per kind in a static slot, which the next matching load call consumes instead of
 * fetching.
 */
package com.dravilio.sdk.ad.toutiao;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dravilio.sdk.AppUtil;
import com.dravilio.sdk.Constant;
import com.dravilio.sdk.util.DensityUtil;
import com.dravilio.sdk.util.LogUtil;
import com.muzhiwan.keguanelema.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ToutiaoAdManager {

    /**
     * Host activity used to create ad loaders, post work to the UI and GL threads and attach the
     * banner container; it stays null until setActivity runs.
     */
    private static Cocos2dxActivity activity;
    /**
     * One-ad slot filled by preloadRewardVideoAd and emptied by loadRewardVideoAd when it shows
     * the stored ad; a newer preload overwrites an unconsumed one.
     */
    private static TTRewardVideoAd rewardVideoAd;
    /**
     * Same single slot for full-screen video, filled by preloadFullScreenAd and emptied by
     * loadFullScreenAd.
     */
    private static TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created on the first successful banner load and never detached by this class; later banners
     * replace its child view instead of adding another container.
     */
    private static ViewGroup bannerContainer;
    /**
     * Set once by init; getTTAdManager refuses to hand out the ad manager while it is false.
     */
    private static boolean initialized;
    private static String appId = "YOUR_APP_ID";

    /**
     * Builds the library configuration from the static appId and the app's display name; only the
     * debug flag varies between calls, and multi-process support is turned off.
     */
    private static TTAdConfig buildAdConfig(Context context, boolean debug) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .appName(AppUtil.getApplicationName(context))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(debug)
                .directDownloadNetworkType(4, 3, 5)
                .supportMultiProcess(false)
                .build();
    }

    // 转义后可安全放入JS单引号字符串
    private static String escapeJs(String text) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; String.valueOf turns a null message into the text null. For example
        // it's becomes it\'s, which fits inside error([5,'it\'s']).
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Only the close event reaches the script: onAdClose evaluates the close name as a no-argument
     * call, while show, click, completion, reward check, video error and skip events just log.
     */
    private static void setRewardVideoListener(TTRewardVideoAd ad, final String close, final String err) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.d("激励广告显示");
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.d("激励广告点击");
            }

            @Override
            public void onAdClose() {
                LogUtil.d("激励广告关闭");
                // evalString has to run on the Cocos GL thread where the script engine lives, so
                // the call is posted there rather than made from the ad callback directly.
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(close + "()");
                        Cocos2dxJavascriptJavaBridge.evalString(close + "()");
                    }
                });
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                LogUtil.d("激励广告播放完成");
            }

            //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                LogUtil.d("激励广告验证 verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
            }

            @Override
            public void onVideoError() {
                LogUtil.d("onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.d("激励广告验证 onSkippedVideo:");
            }
        });
    }

    public static void bindDownloadListener(TTBannerAd ttBannerAd) {
        ttBannerAd.setDownloadListener(createDownloadListener());
    }

    public static void bindDownloadListener(TTFullScreenVideoAd ttFullScreenVideoAd) {
        ttFullScreenVideoAd.setDownloadListener(createDownloadListener());
    }

    public static void bindDownloadListener(TTRewardVideoAd ttRewardVideoAd) {
        ttRewardVideoAd.setDownloadListener(createDownloadListener());
    }

    /**
     * Each bind overload gets a fresh listener whose methods only log the download stage; no
     * progress or file data is forwarded.
     */
    private static TTAppDownloadListener createDownloadListener() {
        return new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.d("onDownloadActive");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.d("onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.d("onDownloadFailed");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.d("onDownloadFinished");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.d("onInstalled");
            }

            @Override
            public void onIdle() {
                LogUtil.d("onIdle");
            }
        };
    }

    public static TTAdManager getTTAdManager() {
        // Every loader and preloader goes through this check, so calling them before init fails
        // with a RuntimeException instead of reaching the library.
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, boolean debug) {
        // Repeat calls are ignored, so the debug value of the first call stays in effect.
        if (!initialized) {
            TTAdSdk.init(context, buildAdConfig(context, debug));
            initialized = true;
        }
    }

    /**
     * Requests a banner whose image size comes from the BannerSize index, then fits it to the full
     * screen width on the UI thread. Load errors are only logged; the script gets no callback on
     * this path.
     */
    public static void loadFixBannerAd(String codeId, int bannerSize) {
        LogUtil.d("loadFixBannerAd:" + codeId + " " + bannerSize);
        // An index outside 0 to 8 silently falls back to the 600 by 90 shape.
        final BannerSize size = BannerSize.fromIndex(bannerSize);
        TTAdNative ttAdNative = getTTAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(size.width, size.height)
                .build();
        ttAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d("bottom banner 广告加载失败:" + code + ", message:" + message);
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                LogUtil.d("bottom banner 广告加载成功");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The banner keeps its aspect ratio at full screen width: for index 5 (600
                        // by 300) r is 2.0, so a 1080 pixel wide screen gives a height of
                        // ceil(1080 / 2.0) = 540.
                        int width = DensityUtil.getScreenWidth(activity);
                        float r = (float) size.width / size.height;
                        int h = (int) Math.ceil(width / r);
                        // Index 0 marks this as the first banner, so onBannerAdLoaded leaves the
                        // slide interval unset.
                        ToutiaoAdManager.onBannerAdLoaded(ad, 0, width, h);
                    }
                });
            }
        });
    }

    public static void loadFullScreenAd(String codeId, final String success, final String error) {
        // A preloaded ad is shown whatever codeId is passed, and the slot is cleared at once, so a
        // second quick call loads a new ad. No success callback is sent on this path.
        if (fullScreenVideoAd != null) {
            final TTFullScreenVideoAd preloaded = fullScreenVideoAd;
            fullScreenVideoAd = null;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //展示预加载的广告
                    preloaded.showFullScreenVideoAd(activity);
                }
            });
            return;
        }
        TTAdNative ttAdNative = getTTAdManager().createAdNative(activity);
        // The accepted size is the screen size from Constant, truncated to whole pixels; the
        // reward and preload requests use the same slot settings.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int) Constant.SCREEN_WIDTH, (int) Constant.SCREEN_HEIGHT)
                .setOrientation(1)   //设置访问的是横屏还是竖屏的广告
                .setMediaExtra("media_extra")      //用户透传的信息
                .setAdCount(1)
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(final int code, final String message) {
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error name is called with one array argument, code then escaped
                        // message, so the script receives a two-element array rather than two
                        // parameters.
                        Cocos2dxJavascriptJavaBridge.evalString(error + "([" + code + ",'" + escapeJs(message) + "'])");
                    }
                });
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                // The show is posted to the UI thread and success to the GL thread separately; as
                // these are different threads, the script may hear success before or after the
                // video appears.
                bindDownloadListener(ad);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //在获取到广告后展示
                        ad.showFullScreenVideoAd(activity);

                    }
                });
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // success means loaded and being shown, not that the viewer finished the
                        // video; full-screen ads send no close callback here.
                        Cocos2dxJavascriptJavaBridge.evalString(success + "()");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public static void loadRewardVideoAd(String codeId, final String close, final String err, final String success) {
        // A preloaded ad carries no interaction listener, so this call's close callback is
        // attached here before showing. The slot is cleared at once, so a second quick call loads
        // a new ad; success is sent as on a fresh load.
        if (rewardVideoAd != null) {
            final TTRewardVideoAd preloaded = rewardVideoAd;
            rewardVideoAd = null;
            // Success is queued before the show, matching the fresh-load path where success also
            // comes before display.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(success + "()");
                }
            });
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Attaching and showing run in one UI-thread task, so the listener is in place
                    // before the ad can close.
                    setRewardVideoListener(preloaded, close, err);
                    preloaded.showRewardVideoAd(activity);
                }
            });
            return;
        }
        TTAdNative ttAdNative = getTTAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int) Constant.SCREEN_WIDTH, (int) Constant.SCREEN_HEIGHT)
                .setOrientation(1)   //设置访问的是横屏还是竖屏的广告
                .setMediaExtra("media_extra")      //用户透传的信息
                .setAdCount(1)
                .build();
        //加载并获取激励视频广告结果
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String message) {
                LogUtil.d("加载激励视频错误 " + code + ", " + message);
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same array form as the full-screen error: the err name is called with
                        // [code,'message'].
                        Cocos2dxJavascriptJavaBridge.evalString(err + "([" + code + ",'" + escapeJs(message) + "'])");
                    }
                });
            }

            //激励视频广告缓存素材
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                LogUtil.d("激励广告加载完成");
                // Success is queued first, then the interaction listener is attached and only
                // afterwards is the show posted, so the close handler exists before the ad can be
                // displayed.
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(close + "()");
                        Cocos2dxJavascriptJavaBridge.evalString(success + "()");
                    }
                });
                //设置激励视频广告的交互回调
                setRewardVideoListener(ad, close, err);
                //监听激励视频广告下载状态，包括:失败、激活、暂停、完成等
                bindDownloadListener(ad);
                //展示广告
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //在获取到广告后展示
                        ad.showRewardVideoAd(activity);

                    }
                });
            }
        });
    }

    /**
     * Places a loaded banner into the shared bottom container and shows it; it creates and changes
     * views, so it must run on the UI thread, which loadFixBannerAd ensures. A null ad or a null
     * banner view returns early, leaving any earlier banner untouched.
     */
    public static void onBannerAdLoaded(TTBannerAd ad, int index, int width, int height) {
        if (ad == null) {
            return;
        }
//获取广告view
        View bannerView = ad.getBannerView();
//如果view为null，说明当前广告无效或者无填充
        if (bannerView == null) {
            return;
        }
//设置slide的间隔（ms）
        if (index > 0) {  // 首条广告不轮播
            // Only banners after the first (index above 0) rotate, every 30 * 1000 = 30000 ms.
            ad.setSlideIntervalTime(30 * 1000);
        }
        if (bannerContainer == null) {
//添加到容器
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The inflated banner_container root must be a FrameLayout, or this cast throws
            // ClassCastException.
            bannerContainer = (FrameLayout) inflater.inflate(R.layout.banner_container, null);
            // The width is replaced just below by the width argument.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Bottom gravity pins the container to the bottom edge of the activity content.
            layoutParams.gravity = Gravity.BOTTOM;
            activity.addContentView(bannerContainer, layoutParams);
            bannerContainer.setVisibility(View.GONE);
        } else {
            // Later loads drop the previous banner view so the container holds one banner at a
            // time.
            bannerContainer.removeAllViews();
        }
        bannerContainer.addView(bannerView);
        // The size is rewritten on every call, so a reused container takes the new banner's width
        // and height.
        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        bannerContainer.setLayoutParams(params);
//设置广告互动监听回调
        ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.d("banner广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.d("banner广告展示");
            }
        });
        //下载监听设置
        bindDownloadListener(ad);
        //dislike设置
        ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
            // Choosing a dislike reason only hides the container; the banner view stays inside
            // until the next load or removeFixBannerAd clears it.
            @Override
            public void onSelected(int position, String value) {
                LogUtil.d("banner广告不喜欢被点击");
                //用户选择不喜欢原因后，隐藏广告
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                LogUtil.d("banner广告不喜欢点击取消");
            }
        });
        // Shown last, after the view, size and listeners are in place.
        bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches a full-screen ad without showing it and parks it in fullScreenVideoAd for the next
     * loadFullScreenAd; failures are dropped silently, so that later call just makes a fresh
     * request.
     */
    public static void preloadFullScreenAd(String codeId) {
        TTAdNative ttAdNative = getTTAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int) Constant.SCREEN_WIDTH, (int) Constant.SCREEN_HEIGHT)
                .setOrientation(1)   //设置访问的是横屏还是竖屏的广告
                .setMediaExtra("media_extra")      //用户透传的信息
                .setAdCount(1)
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(final int code, final String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                bindDownloadListener(ad);
                // Overwrites any earlier preloaded ad that was never shown.
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Same pattern for reward video: here the loaded ad gets only a download listener, and
     * loadRewardVideoAd attaches the interaction listener when it shows the ad.
     */
    public static void preloadRewardVideoAd(String codeId) {
        TTAdNative ttAdNative = getTTAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize((int) Constant.SCREEN_WIDTH, (int) Constant.SCREEN_HEIGHT)
                .setOrientation(1)   //设置访问的是横屏还是竖屏的广告
                .setMediaExtra("media_extra")      //用户透传的信息
                .setAdCount(1)
                .build();
        //加载并缓存激励视频广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String message) {
            }

            //激励视频广告缓存素材
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                LogUtil.d("preloadRewardVideoAd done");
                //监听激励视频广告下载状态，包括:失败、激活、暂停、完成等
                bindDownloadListener(ad);
                // Stored for the next loadRewardVideoAd, replacing any unconsumed earlier ad.
                rewardVideoAd = ad;
            }
        });
    }

    public static void removeFixBannerAd() {
        // Posted to the UI thread because the container's views may only be changed there; with no
        // activity set, this call throws NullPointerException.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if no banner has loaded yet; otherwise the container stays attached
                // but empty and hidden, ready for the next banner load to reuse.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void setActivity(Cocos2dxActivity activity) {
        // Must be called before any load, preload or remove method, since they all read this
        // field.
        ToutiaoAdManager.activity = activity;
    }

}
