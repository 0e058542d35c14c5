/*
 * Drives ToutiaoAdManager's reward video, full-screen video and banner calls after a full app
 * start. It reads the ad SDK's steps from the TTAdSdk log. It reads the script callbacks the
 * manager sends from the Cocos2dxJsBridge log, where each callback appears as the function name
 * with its arguments.
 */
package com.dravilio.sdk.ad.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.muzhiwan.keguanelema.AppActivity;
import com.muzhiwan.keguanelema.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdManagerTest {
	private AppActivity activity;

	@Before
	public void startApp() throws Exception {
		activity = AppHost.start();
	}

	/**
	 * Compares the whole callback list, so a missing, extra or reordered script call fails the
	 * test.
	 */
	private static void assertScripts(String... scripts) {
		assertEquals(Arrays.asList(scripts), AppHost.logged("Cocos2dxJsBridge"));
	}

	@Test
	public void rewardVideoSendsSuccessShowsAndSendsClose() {
		// The arguments are the code id, then the close, error and success function names; success
		// is expected to come before close.
		ToutiaoAdManager.loadRewardVideoAd("reward-code", "onClose", "onErr", "onSuccess");

		assertTrue(AppHost.logged("TTAdSdk").contains("show reward video codeId=reward-code"));
		assertScripts("onSuccess()", "onClose()");
	}

	@Test
	public void fullScreenVideoShowsAndSendsSuccess() {
		ToutiaoAdManager.loadFullScreenAd("full-code", "onSuccess", "onError");

		assertTrue(AppHost.logged("TTAdSdk").contains("show full-screen video codeId=full-code"));
		assertScripts("onSuccess()");
	}

	@Test
	public void failedLoadsSendTheCodeAndEscapedMessage() {
		// An empty code id fails both loads with code -1.
		ToutiaoAdManager.loadRewardVideoAd("", "onClose", "onErr", "onSuccess");
		ToutiaoAdManager.loadFullScreenAd("", "onSuccess", "onError");

		// The message's apostrophe reaches the script escaped as \' so the single-quoted literal
		// stays intact.
		assertScripts("onErr([-1,'the slot\\'s code id is empty'])", "onError([-1,'the slot\\'s code id is empty'])");
	}

	@Test
	public void preloadedAdsAreShownOnceByTheNextLoads() throws Exception {
		// Each preload holds one ad of its kind. The next load of that kind shows the preloaded ad
		// instead of its own code id, and only the load after that shows reward-other or
		// full-other.
		ToutiaoAdManager.preloadRewardVideoAd("reward-pre");
		ToutiaoAdManager.preloadFullScreenAd("full-pre");
		// The script calls from the GL thread: two quick calls each, before the UI thread shows.
		Thread gl = new Thread(() -> {
			for (int i = 0; i < 2; i++) {
				ToutiaoAdManager.loadRewardVideoAd("reward-other", "onClose", "onErr", "onSuccess");
				ToutiaoAdManager.loadFullScreenAd("full-other", "onSuccess", "onError");
			}
		});
		gl.start();
		// Joining first makes all four loads happen before the main looper runs anything posted to
		// it.
		gl.join();
		// Runs the UI work the loads posted; the shows happen only now, in the order they were
		// queued.
		shadowOf(Looper.getMainLooper()).idle();

		List<String> shows = new ArrayList<>();
		// Keeps only the show steps, since the same tag also logs the SDK's other steps.
		for (String message : AppHost.logged("TTAdSdk")) {
			if (message.startsWith("show ")) {
				shows.add(message);
			}
		}
		assertEquals(Arrays.asList("show reward video codeId=reward-pre", "show full-screen video codeId=full-pre",
				"show reward video codeId=reward-other", "show full-screen video codeId=full-other"), shows);
		assertScripts("onSuccess()", "onSuccess()", "onSuccess()", "onClose()", "onClose()");
	}

	@Test
	public void bannerFillsTheContainerAtTheBottomUntilRemoved() {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// Type 4 sizes the container to a 600:286 ratio at full screen width. For a 320 px screen,
		// 320 / (600/286) is about 152.5, which rounds up to 153 px.
		ToutiaoAdManager.loadFixBannerAd("banner-code", 4);

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner container is the content view's last child, above the game's own views.
		FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		View firstBanner = container.getChildAt(0);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		assertEquals(width, container.getLayoutParams().width);
		assertEquals((int) Math.ceil(width / (600f / 286)), container.getLayoutParams().height);
		assertTrue(firstBanner.isShown());

		ToutiaoAdManager.loadFixBannerAd("banner-code", 99);
		// A second load reuses the same container and swaps in a new banner view; type 99 gives a
		// 600:90 ratio.
		assertSame(container, content.getChildAt(content.getChildCount() - 1));
		assertEquals(1, container.getChildCount());
		assertNotSame(firstBanner, container.getChildAt(0));
		assertEquals((int) Math.ceil(width / (600f / 90)), container.getLayoutParams().height);
		assertTrue(container.getChildAt(0).isShown());

		ToutiaoAdManager.removeFixBannerAd();
		// Removal empties the container and hides it with GONE.
		assertEquals(0, container.getChildCount());
		assertEquals(View.GONE, container.getVisibility());
	}
}
