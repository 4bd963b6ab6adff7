/*
 * Tests the nutrition search. The search helper types a name, clicks the search button and runs
 * posted work. An empty or unknown name must show a toast and leave the activity's dialog closed.
 * The name 鸡 must list two foods as groups, with the first expanded and holding a 24-line detail
 * text.
 */
package com.evvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NutrtionActivityTest {

	private static void search(NutrtionActivity activity, String name) throws Exception {
		((EditText) activity.findViewById(R.id.nutEditText1)).setText(name);
		activity.findViewById(R.id.nutButton1).performClick();
		AppUnderTest.runPosted();
	}

	@Test
	public void emptyOrUnknownNameToastsAndTheScreenStaysUsable() throws Exception {
		AppUnderTest.startService();
		NutrtionActivity activity = Robolectric.buildActivity(NutrtionActivity.class).setup().get();
		search(activity, "");
		assertEquals("条件不可为空", ShadowToast.getTextOfLatestToast());
		// The dialog is checked after each search, so it must be closed on both the empty path and
		// the not-found path.
		assertFalse(activity.dialog.isShowing());
		search(activity, "石头");
		assertEquals("未查询到结果", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.dialog.isShowing());
	}

	@Test
	public void foundFoodsShowAsGroupsWithTheFirstExpanded() throws Exception {
		AppUnderTest.startService();
		NutrtionActivity activity = Robolectric.buildActivity(NutrtionActivity.class).setup().get();
		search(activity, "鸡");
		ExpandableListView list = (ExpandableListView) activity.findViewById(
				R.id.nutExpandableListView1);
		shadowOf(list).populateItems();
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.isGroupExpanded(0));
		assertFalse(list.isGroupExpanded(1));
		// With group 0 expanded, child view 0 is its header and child view 1 is its detail row,
		// and both come before the second group.
		assertEquals("鸡蛋", ((TextView) list.getChildAt(0).findViewById(R.id.nutGroup)).getText());
		String child = ((TextView) list.getChildAt(1).findViewById(R.id.nutChild)).getText().toString();
		// split drops the empty piece after the final newline, so a text of 24 newline-ended lines
		// gives 24 parts, from the name and energy down to sodium.
		assertEquals(24, child.split("\n").length);
		assertTrue(child.startsWith("名称：鸡蛋\n热量(千卡)：144\n"));
		assertTrue(child.endsWith("钠(毫克)：131.5\n"));
		assertFalse(AppUnderTest.mainThreadConnected());
		activity.findViewById(R.id.backImage).performClick();
		assertTrue(activity.isFinishing());
	}
}
