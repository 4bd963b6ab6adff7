/*
 * Tests the porridge search. An empty search must show a toast and close the dialog. A search for
 * 米粥 must list two names. A tap on the second name must open PorridgeContentActivity with that
 * dish in the title and its recipe as the content. Both screens close through their back image,
 * and no request may run on the main thread.
 */
package com.evvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PorridgeActivityTest {

	@Test
	public void searchListsNamesAndTapOpensTheContent() throws Exception {
		AppUnderTest.startService();
		PorridgeActivity activity = Robolectric.buildActivity(PorridgeActivity.class).setup().get();
		// No text has been typed yet, so this click goes down the empty-input path.
		activity.findViewById(R.id.porButton1).performClick();
		AppUnderTest.runPosted();
		assertEquals("请输入内容后查询!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.dialog.isShowing());

		((EditText) activity.findViewById(R.id.porEditText1)).setText("米粥");
		activity.findViewById(R.id.porButton1).performClick();
		AppUnderTest.runPosted();
		ListView list = (ListView) activity.findViewById(R.id.porListView1);
		shadowOf(list).populateItems();
		assertEquals(2, list.getCount());
		assertEquals("小米粥", ((TextView) list.getChildAt(0)).getText().toString());
		// Row 1 is the second match, and the content screen's title joins its name with the
		// section name, as in 查虾-粥粥在线.
		list.performItemClick(list.getChildAt(1), 1, 1);
		AppUnderTest.runPosted();
		assertFalse(AppUnderTest.mainThreadConnected());

		// The content screen is built from the intent that the list click started, so it shows
		// only what the first screen put into that intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		PorridgeContentActivity content = Robolectric.buildActivity(PorridgeContentActivity.class,
				intent).setup().get();
		assertEquals("查虾-粥粥在线", ((TextView) content.findViewById(R.id.title_name)).getText());
		assertEquals("玉米碴加水煮开，小火熬至黏稠，清淡爽口。",
				((TextView) content.findViewById(R.id.contentPor)).getText().toString());
		content.findViewById(R.id.backImage).performClick();
		assertTrue(content.isFinishing());
		activity.findViewById(R.id.backImage).performClick();
		assertTrue(activity.isFinishing());
	}
}
