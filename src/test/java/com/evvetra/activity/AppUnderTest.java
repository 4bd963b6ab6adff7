package com.evvetra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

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
	private static volatile boolean mainThreadConnected;

	/**
	 * Starts the dictionary service stand-in once per run and points XiehouyuService at it, before
	 * that class reads xiehouyu.url; each call starts a new watch for connections that the main
	 * thread opens, which Android refuses.
	 */
	static synchronized DictionaryService startService() throws Exception {
		if (service == null) {
			service = new DictionaryService(0);
			System.setProperty("xiehouyu.url", service.getUrl());
			// Every URL connection asks the default selector for a proxy, so this sees each one
			// and records whether the main thread asked.
			ProxySelector.setDefault(new ProxySelector() {
				@Override
				public List<Proxy> select(URI uri) {
					mainThreadConnected |= Looper.getMainLooper().isCurrentThread();
					// Connects straight to the local service.
					return Collections.singletonList(Proxy.NO_PROXY);
				}

				@Override
				public void connectFailed(URI uri, SocketAddress address, IOException e) {
				}
			});
		}
		// Reset on each call, so a test sees only its own connections.
		mainThreadConnected = false;
		return service;
	}

	/** Whether the main thread has opened a connection since startService was last called. */
	static boolean mainThreadConnected() {
		return mainThreadConnected;
	}

	/** Brings up the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
	static Activity startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Null when the manifest declares no launcher activity, and the next line then throws.
		ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
		return Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
	}

	/**
	 * Runs what the main looper holds and what the app's spare threads post to it, until those
	 * threads have all ended.
	 */
	static void runPosted() throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// A thread that has ended has posted already, so threads are looked at before the queue.
		for (int i = 0; i < 500 && (appThreadAlive() || !looper.isIdle()); i++) {
			looper.idle();
			Thread.sleep(10);
		}
	}

	private static boolean appThreadAlive() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads whose class is declared under com.evvetra count; a plain Thread running
			// an app Runnable is not seen.
			if (thread.getClass().getName().startsWith("com.evvetra.")) {
				return true;
			}
		}
		return false;
	}
}
