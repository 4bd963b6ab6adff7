package com.evvetra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.dictionary.DictionaryService;

/**
 * Runs the app as the tests and the start use it: the service stand-in, the launcher activity, and
 * the work that screens post to the main looper.
 */
final class AppUnderTest {
	private static DictionaryService service;

	/**
	 * Starts the dictionary service stand-in once per run and points XiehouyuService at it, before
	 * that class reads xiehouyu.url.
	 */
	static synchronized DictionaryService startService() throws Exception {
		if (service == null) {
			service = new DictionaryService(0);
			System.setProperty("xiehouyu.url", service.getUrl());
		}
		return service;
	}

	/** Brings up the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
	static Activity startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		return Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
	}

	/** Waits for a spare thread's post to the main looper, then runs what it posted. */
	static void runPosted() throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 500 && looper.isIdle(); i++) {
			Thread.sleep(10);
		}
		looper.idle();
	}
}
