/*
 * Checks that each TTTracker call logs one message with its arguments under the tag TTTracker, in
 * call order.
 */
package com.dravilio.sdk.ad.toutiao;

import static org.junit.Assert.assertEquals;

import com.muzhiwan.keguanelema.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TTTrackerTest {
	@Test
	public void callsReachTheTrackerWithTheirValuesInItsOrder() throws Exception {
		AppHost.start();
		// Drops the start's own tracker log, so only the four calls below are compared.
		ShadowLog.clear();

		TTTracker.setPurchase("tx-1", "gems", "wechat", 1, "CNY", "com.muzhiwan.keguanelema", 600, true);
		TTTracker.setRegister("phone", true);
		TTTracker.setUpdateLevel(4);
		TTTracker.setUserUniqueID("player-1");

		// The purchase message puts price=600 last, after iapv2, and not in the order of the
		// arguments.
		assertEquals(Arrays.asList(
				"purchase transactionId=tx-1 productName=gems paymentType=wechat status=1 currency=CNY"
						+ " packageName=com.muzhiwan.keguanelema iapv2=true price=600",
				"register registerType=phone status=true",
				"level=4",
				"userUniqueId=player-1"), AppHost.logged("TTTracker"));
	}
}
