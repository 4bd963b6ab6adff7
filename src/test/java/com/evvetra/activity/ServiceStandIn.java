package com.evvetra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import stub.dictionary.DictionaryService;

/**
 * Starts the dictionary service stand-in once per test run and points XiehouyuService at it, before
 * that class reads xiehouyu.url.
 */
final class ServiceStandIn {
	private static DictionaryService service;

	static synchronized DictionaryService start() throws Exception {
		if (service == null) {
			service = new DictionaryService(0);
			System.setProperty("xiehouyu.url", service.getUrl());
		}
		return service;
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
