package com.dravilio.sdk.analysis.umeng;

import static org.junit.Assert.assertEquals;

import com.muzhiwan.keguanelema.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameAnalysisManagerTest {
	@Test
	public void callsReachTheAgentWithTheirValuesInItsOrder() throws Exception {
		AppHost.start();
		// Clears the log after start so that the expected list begins with the first call below.
		ShadowLog.clear();

		GameAnalysisManager.onEvent("level_up", "{\"level\":\"3\",\"mode\":\"hard\"}");
		// The expected line shows the second argument arriving as source and the third as coin.
		GameAnalysisManager.pay(6.0, 2, 60.0);
		GameAnalysisManager.pay(12.0, 5, "sword", 1, 120.0);
		GameAnalysisManager.setLevel(7);
		GameAnalysisManager.setUserId("player-1");

		assertEquals(Arrays.asList(
				"event level_up {mode=hard, level=3}",
				"pay money=6.0 coin=60.0 source=2",
				"pay money=12.0 item=sword number=1 price=120.0 source=5",
				"playerLevel=7",
				"signIn userId=player-1"), AppHost.logged("UMeng"));
	}
}
