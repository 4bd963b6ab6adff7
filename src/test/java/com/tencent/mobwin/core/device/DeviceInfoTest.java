/*
 * Tests the static collectors of DeviceInfo under Robolectric shadows. It covers phone facts and
 * which keys appear with and without READ_PHONE_STATE, the app signature digest, the version and
 * build facts, the location fix received through the listener and scaled by a million, and the
 * network type code for each active network. Each test sets the shadowed system service first,
 * then reads DeviceInfo's returned map or static fields.
 */
package com.tencent.mobwin.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private Application app = RuntimeEnvironment.getApplication();

	@Test
	public void phoneInfoHasTelephonyKeysOnlyWithPermission() {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setSimSerialNumber("89860000000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		// The operator code 46001 is expected to be split into MCC 460, its first three digits,
		// and MNC 01, the remaining digits.
		shadowOf(tm).setSimOperator("46001");
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4100, 12);
		shadowOf(tm).setCellLocation(cell);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi.getConnectionInfo()).setMacAddress("00:11:22:33:44:55");

		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.ACCESS_WIFI_STATE");
		Map<?, ?> info = DeviceInfo.collectPhoneInfo(app);
		assertEquals("356938035643809", info.get(DeviceInfo.IMEI));
		// The shadow sets neither a MEID nor a phone number, so the expected values are - for the
		// MEID and -1 for the number.
		assertEquals("-", info.get(DeviceInfo.MEID));
		assertEquals("-1", info.get(DeviceInfo.TEL));
		assertEquals("89860000000000000001", info.get(DeviceInfo.SIM));
		assertEquals("460001234567890", info.get(DeviceInfo.IMSI));
		assertEquals("460", info.get(DeviceInfo.MCC));
		assertEquals("01", info.get(DeviceInfo.MNC));
		assertEquals("12", info.get(DeviceInfo.CID));
		assertEquals("4100", info.get(DeviceInfo.LAC));
		assertEquals("00:11:22:33:44:55", info.get(DeviceInfo.MAC));
		assertEquals(app.getResources().getConfiguration().locale.getDisplayLanguage(),
				info.get(DeviceInfo.LANG));

		// Only the phone permission is denied. The telephony keys must disappear, while the MAC,
		// read under the wifi permission that is still granted, must remain.
		shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE");
		info = DeviceInfo.collectPhoneInfo(app);
		assertFalse(info.containsKey(DeviceInfo.IMEI) || info.containsKey(DeviceInfo.TEL)
				|| info.containsKey(DeviceInfo.IMSI) || info.containsKey(DeviceInfo.MCC));
		assertEquals("00:11:22:33:44:55", info.get(DeviceInfo.MAC));
	}

	@Test
	public void appAndBuildFacts() {
		// The package's signatures are replaced by this single value, so the expected result
		// depends only on it; it has the 32 lower-case hex digits that TextDigest.digest produces.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.signatures = new Signature[] { new Signature("abcd") };
		assertEquals("e2fc714c4727ee9395f324cd2e7f331f", DeviceInfo.getAppSignature(app));
		assertEquals("1.0", DeviceInfo.getAppVersion(app));
		Map<?, ?> build = DeviceInfo.getBuildInfo();
		assertEquals(Build.MODEL, build.get(DeviceInfo.MODEL));
		assertEquals(Build.VERSION.RELEASE, build.get(DeviceInfo.RELEASE));
	}

	@Test
	public void refreshLocationStoresTheFixTheListenerReceived() {
		shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Only the network provider is enabled and no fix has been delivered yet, so the first
		// refresh must leave lastLocation null.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		DeviceInfo.refreshLocation(app);
		assertNull(DeviceInfo.lastLocation);

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLongitude(116.397);
		fix.setLatitude(39.908);
		fix.setAltitude(43.5);
		shadowOf(lm).simulateLocation(fix);
		// Idling the main looper delivers the simulated fix to the registered listener, which
		// stores it as lastLocation for the next refresh to read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DeviceInfo.refreshLocation(app);
		// Degrees are scaled by 1,000,000, so 116.397 becomes 116397000, and the altitude 43.5
		// becomes 43500000.
		assertEquals(116397000, DeviceInfo.LONGITUDE_E6);
		assertEquals(39908000, DeviceInfo.LATITUDE_E6);
		assertEquals(43500000, DeviceInfo.ALTITUDE_E6);
	}

	@Test
	public void networkTypeIsOneOnWifiAndTheApnCodeOnMobile() {
		shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		DeviceInfo.refreshNetworkType(app);
		assertEquals(1, DeviceInfo.networkType);

		NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		// The upper-case name CMNET must still give 6, and internet, a name not in the list, must
		// give 0.
		String[] apns = { "CMNET", "cmwap", "3gnet", "3gwap", "uninet", "uniwap", "ctnet", "ctwap", "internet" };
		int[] codes = { 6, 7, 2, 3, 4, 5, 8, 9, 0 };
		for (int i = 0; i < apns.length; i++) {
			shadowOf(mobile).setExtraInfo(apns[i]);
			DeviceInfo.refreshNetworkType(app);
			// The APN name is passed as the failure message, so a wrong code reports which APN
			// produced it.
			assertEquals(apns[i], codes[i], DeviceInfo.networkType);
		}
	}
}
