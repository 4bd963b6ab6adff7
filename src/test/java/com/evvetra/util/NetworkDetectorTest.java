/*
 * Checks NetworkDetector against a shadowed ConnectivityManager. detect must be true while the
 * active network is connected, and false once it is connecting or there is no active network.
 * getNet must return the mobile network's extra info, which holds its APN name.
 */
package com.evvetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkDetectorTest {

	@Test
	public void detectFollowsTheActiveNetworkAndGetNetReadsTheMobileApn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The mobile network's extra info carries the APN name, and getNet must return it
		// unchanged.
		shadowOf(mobile).setExtraInfo("cmnet");
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		assertTrue(NetworkDetector.detect(activity));
		assertEquals("cmnet", NetworkDetector.getNet(activity));

		// The same NetworkInfo object stays active, so changing only its state must be enough to
		// make detect return false.
		shadowOf(mobile).setConnectionStatus(NetworkInfo.State.CONNECTING);
		assertFalse(NetworkDetector.detect(activity));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetworkDetector.detect(activity));
	}
}
