package com.tencent.mobwin.core;

import android.util.Log;

/**
 * Debug log used by DeviceInfo.
 */
public class Logger {

	public static void log(String tag, String msg) {
		// Always logs at debug level.
		Log.d(tag, msg);
	}
}
