/*
 * Static helpers that gather device, app and network details, such as the IP address read by
 * AdviceActivity. The readers check the permission they need where one is named and mostly fall
 * back to "-" for values they cannot read. Location and network type live in shared static fields.
 * getLocation starts update requests at most once per 15 minutes, refreshLocation copies the
 * cached fix into the E6 integers, and refreshNetworkType sets networkType. Callers read those
 * public fields after calling the refresh methods.
 */
package com.tencent.mobwin.core.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.mobwin.core.Logger;
import com.tencent.mobwin.utils.TextDigest;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
	public static final String SIM = "sim";
	public static final String TEL = "tel";
	public static final String IMEI = "imei";
	public static final String MEID = "meid";
	public static final String IMSI = "imsi";
	public static final String MCC = "mcc";
	public static final String MNC = "mnc";
	public static final String CID = "cid";
	public static final String LAC = "lac";
	public static final String BRAND = "brand";
	public static final String MODEL = "model";
	public static final String SDK = "sdk";
	public static final String RELEASE = "release";
	public static final String MAC = "mac";
	public static final String LANG = "lang";


	private static final String TARGET_DATA_TAG = "TargetData";

	/**
	 * 15 * 60 * 1000 = 900000 ms, the age after which getLocation starts a new request.
	 */
	private static final long LOCATION_MAX_AGE_MS = 15 * 60 * 1000L;

	/**
	 * Cached fix returned by getLocation. lastLocationTime marks when a request was last started,
	 * not when a fix arrived.
	 */
	static Location lastLocation = null;
	static long lastLocationTime;
	static LocationManager locationManager = null;

	/**
	 * Degrees times 1,000,000 as integers, or -1 until refreshLocation sees a non-null fix.
	 */
	public static int LONGITUDE_E6 = -1;
	public static int LATITUDE_E6 = -1;
	public static int ALTITUDE_E6 = -1;
	/**
	 * Stays -1 until refreshNetworkType assigns a value.
	 */
	public static int networkType = -1;
	public static String defaultText = "-";

	private static LocationListener locationListener=new EmptyLocationListener();

	/**需要权限：
	 * android.permission.INTERNET
	 */
	public static String getIpAddress()
	{
		// Stays "-" when there is no non-loopback address or the interfaces cannot be listed.
		String ip = "-";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface nif = en.nextElement();

				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements()) {

					InetAddress address = inet.nextElement();
					if (!address.isLoopbackAddress()) {
						// Overwritten on each match, so the result is the last non-loopback
						// address found across all interfaces, IPv4 or IPv6 alike.
						ip = address.getHostAddress();
					}
				}
			}

		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ip;
	}


	/**需要权限：
	 * android.permission.READ_PHONE_STATE
	 * android.permission.ACCESS_WIFI_STATE
	 */
	@SuppressWarnings("unchecked")
	public static Map collectPhoneInfo(Context ctx) {
		Map map = new HashMap();

		// Anything other than DENIED counts as allowed. The try covers the whole block, so an
		// exception in one step skips every key after it.
		if ((ctx.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")) != PackageManager.PERMISSION_DENIED) {
			TelephonyManager tm;
			try {
				tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
				int type = tm.getPhoneType();
				if (type == TelephonyManager.PHONE_TYPE_GSM) {
					String imei = tm.getDeviceId();
					if (imei == null) {
						imei = "-";
					}
					map.put(IMEI, imei);
					map.put(MEID, "-");
				} else if (type == TelephonyManager.PHONE_TYPE_CDMA) {
					String meid = tm.getDeviceId();
					if (meid == null) {
						meid = "-";
					}
					map.put(MEID, meid);
					map.put(IMEI, "-");
				} else {
					map.put(MEID, "-");
					map.put(IMEI, "-");
				}

				String tel = tm.getLine1Number();
				if (tel == null) {
					// A missing number becomes "-1", unlike the "-" used for the other fields.
					tel = "-1";
				}
				map.put(TEL, tel);

				String sim = tm.getSimSerialNumber();
				if (sim == null) {
					sim = "-";
				}
				map.put(SIM, sim);

				String imsi = tm.getSubscriberId();
				if (imsi == null) {
					imsi = "-";
				}
				map.put(IMSI, imsi);

				String operator = tm.getSimOperator();
				// The first three characters are MCC and the rest is MNC, so "12345" gives "123"
				// and "45". A shorter operator string throws here, which leaves MCC, MNC, CID and
				// LAC out.
				String mcc = operator.substring(0, 3);
				String mnc = operator.substring(3);
				map.put(MCC, mcc);
				map.put(MNC, mnc);

				// When the cell location is not a GsmCellLocation the cast throws, so CID and LAC
				// are left out of the map.
				GsmCellLocation location = (GsmCellLocation) tm
						.getCellLocation();
				String cid = Integer.toString(location.getCid());
				String lac = Integer.toString(location.getLac());
				map.put(CID, cid);
				map.put(LAC, lac);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if ((ctx.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")) != PackageManager.PERMISSION_DENIED) {
			try {
				WifiManager wifi = (WifiManager) ctx
						.getSystemService(Context.WIFI_SERVICE);
				// The MAC is logged before it is stored. Any exception here stores "-" instead.
				String mac = wifi.getConnectionInfo().getMacAddress();
				Logger.log(TARGET_DATA_TAG, "mac:" + mac);
				map.put(MAC, mac);
			} catch (Exception e) {
				e.printStackTrace();
				map.put(MAC, "-");
			}

		}
		// Always added: the display name of the configured locale's language, even when both
		// permission checks fail.
		map.put(LANG, ctx.getResources().getConfiguration().locale
				.getDisplayLanguage());
		return map;
	}


	/**
	 * 获取当前apk的signature
	 */
	public static String getAppSignature(Context context){
		String sign = "-";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			// Only the first signer is used. Its char string is passed through TextDigest.digest
			// and that result is returned. An unknown package leaves "-".
			sign = signatures[0].toCharsString();
			sign = TextDigest.digest(sign);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 获得系统版本等信息
	 */
	@SuppressWarnings("unchecked")
	public static Map getBuildInfo(){
		Map map = new HashMap();
		map.put(BRAND, Build.MANUFACTURER);
		map.put(MODEL, Build.MODEL);
		// Build.VERSION.SDK gives the API level as a string.
		map.put(SDK, Build.VERSION.SDK);
		map.put(RELEASE, Build.VERSION.RELEASE);
		return map;
	}

	/**
	 * 获取当前应用的版本号
	 */
	public static String getAppVersion(Context context){
		String version = "-";
		PackageManager packageManager = context.getPackageManager();
		try {
			// versionName can still be null, hence the check below.
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			version = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		if(version != null)
		{
			return version;
		}

		return "-";
	}


	/**
	 * <br>
	 * 注意：使用该方法需要ACCESS_FINE_LOCATION或ACCESS_COARSE_LOCATION权限<br>
	 */
	public static Location getLocation(Context ctx)
	{
		// Without a context no request can start, so the cached fix is returned, which may be
		// null.
		if(ctx ==null)
		{
			return lastLocation;
		}

		long minTime = 0L;
		// The check is made once outside the lock and again inside it. Threads that waited on the
		// lock therefore do not start a second request within the same period.
		if ((lastLocation == null)
				|| (System.currentTimeMillis() > lastLocationTime + LOCATION_MAX_AGE_MS)) {
			// Locks on the class, so calls with different contexts are serialised too.
			synchronized (DeviceInfo.class) {
				if ((lastLocation == null)
						|| (System.currentTimeMillis() > lastLocationTime + LOCATION_MAX_AGE_MS)) {

					// Set before any request is made, so even when no provider is found the next
					// attempt waits another 15 minutes.
					lastLocationTime = System.currentTimeMillis();
					int locationPrecisions[] = { Criteria.ACCURACY_COARSE,
							Criteria.ACCURACY_FINE };
					boolean executed = false;

					LocationManager locManager = null;
					// Coarse accuracy is tried first, limited to enabled providers without cost.
					// The fine branch below runs only if no coarse request was started.
					if ((ctx.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")) == PackageManager.PERMISSION_GRANTED) {
						locManager = (LocationManager) ctx
								.getSystemService(Context.LOCATION_SERVICE);

						if (locManager != null) {
							Criteria crit = new Criteria();
							crit.setAccuracy(locationPrecisions[0]);
							crit.setCostAllowed(false);
							String providerName = locManager.getBestProvider(
									crit, true);

							if (providerName != null) {
								executed = true;
								// minTime 0 and minDistance 0 ask for every update. Callbacks
								// arrive on the main looper.
								locManager
										.requestLocationUpdates(
												providerName,
												minTime,
												0,
												new LocationUpdateListener(locManager),
												ctx.getMainLooper());
							}
						}
					}

					if (((!executed)
							&& ctx
									.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
						locManager = (LocationManager) ctx
								.getSystemService(Context.LOCATION_SERVICE);
						if (locManager != null) {
							Criteria crit = new Criteria();
							crit.setAccuracy(locationPrecisions[1]);
							crit.setCostAllowed(false);
							String providerName = locManager.getBestProvider(
									crit, true);
							if (providerName != null) {
								executed = true;
								locManager
										.requestLocationUpdates(
												providerName,
												minTime,
												0,
												new LocationUpdateListener(locManager),
												ctx.getMainLooper());
							}
						}
					}
				}
			}

		}
		// This method only starts requests. The value returned is whatever lastLocation holds now,
		// which may be null or older than 15 minutes.
		return lastLocation;
	}

	public static void refreshLocation(Context context) {
		// For example, longitude 116.397 gives 116397000. The cast truncates toward zero, and a
		// double-to-int cast stops at Integer.MAX_VALUE, so altitudes above about 2147 all give
		// that value. A null fix keeps the earlier values.
		lastLocation = getLocation(context);
		if (lastLocation != null) {
			LONGITUDE_E6 = (int) (lastLocation.getLongitude() * 1E6);
			LATITUDE_E6 = (int) (lastLocation.getLatitude() * 1E6);
			ALTITUDE_E6 = (int) (lastLocation.getAltitude() * 1E6);
		}
	}

	/**需要权限:ACCESS_NETWORK_STATE
	 * <br>
	 * networkType：1（wifi），0（移动信号），其它（cmnet以及特殊渠道）
	 */
	public static void refreshNetworkType(Context context)
	{
		// networkType is left unchanged when permission is denied, no network is active, or a
		// non-wifi network has no extra info.
		if(( context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")) != PackageManager.PERMISSION_DENIED){
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
			if(activeNetworkInfo != null){
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = 1;
				} else {
					String extraInfo = activeNetworkInfo.getExtraInfo();
					if (extraInfo != null) {
						// Lowercased before matching, so "CMWAP" gives 7. An unlisted name gives
						// 0.
						extraInfo = extraInfo.toLowerCase();
						if (extraInfo.equals("cmnet")) {
							networkType = 6;
						} else if (extraInfo.equals("cmwap")) {
							networkType = 7;
						} else if (extraInfo.equals("3gnet")) {
							networkType = 2;
						} else if (extraInfo.equals("3gwap")) {
							networkType = 3;
						}
						else if (extraInfo.equals("uninet")) {
							networkType = 4;
						}
						else if (extraInfo.equals("uniwap")) {
							networkType = 5;
						} else if (extraInfo.equals("ctnet")) {
							networkType = 8;
						} else if (extraInfo.equals("ctwap")) {
							networkType = 9;
						} else {
							networkType = 0;
						}
					}
				}
			}
		}
	}
}
