/*
 * Reports whether a network connection is up and reads extra information about the mobile network,
 * with one overload taking an Activity and one taking a Service. detect asks the application
 * context for the connectivity service and returns false when that service or an active network is
 * missing. getNet asks the component itself and has no such checks, so it needs both the service
 * and a mobile network entry to exist.
 */
package com.evvetra.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkDetector {

	// 检测网络是否连接
	public static boolean detect(Activity act) {
		boolean result = false;
		ConnectivityManager manager = (ConnectivityManager) act
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo info = manager.getActiveNetworkInfo();
			// Counts only a network that is actually connected, not one that is merely available
			// or still connecting.
			if (info != null && info.isConnected()) {
				result = true;
			}
		}
		return result;
	}

	//Service 检测网络是否连接
	public static boolean detect(Service service) {
		boolean result = false;
		ConnectivityManager manager = (ConnectivityManager) service
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				result = true;
			}
		}
		return result;
	}
	
	public static String getNet(Activity activity) {
		ConnectivityManager conMan = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo =conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Returns whatever extra text the platform reports for the mobile network type, which may
		// be null.
		return mobNetInfo.getExtraInfo();
	}
	public static String getNet(Service service) {
		ConnectivityManager conMan = (ConnectivityManager) service
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo =conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobNetInfo.getExtraInfo();
	}
}
