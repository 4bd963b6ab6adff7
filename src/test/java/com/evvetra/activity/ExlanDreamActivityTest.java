/*
 * Drives the dream screen against the test dictionary service. After posted work has run, the
 * category spinner holds three entries with 动物 selected. Picking another category must reload the
 * titles and show the first dream, and picking a title must show that dream's text. No request may
 * run on the main thread.
 */
package com.evvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExlanDreamActivityTest {

	@Test
	public void categoryThenTitleShowsTheDream() throws Exception {
		AppUnderTest.startService();
		ExlanDreamActivity activity = Robolectric.buildActivity(ExlanDreamActivity.class).setup().get();
		// The lists load on app threads that post back to the main looper, so runPosted must
		// finish before any spinner is read.
		AppUnderTest.runPosted();
		Spinner categories = (Spinner) activity.findViewById(R.id.spinner1);
		Spinner titles = (Spinner) activity.findViewById(R.id.spinner2);
		TextView content = (TextView) activity.findViewById(R.id.explanContent);
		assertEquals(3, categories.getCount());
		assertEquals("动物", categories.getSelectedItem());
		assertEquals("梦见鱼", titles.getItemAtPosition(1));
		assertEquals("梦见狗，表示会结识可靠的朋友。", content.getText().toString());

		// The second argument turns animation off. The reload this selection starts is completed
		// by the runPosted that follows.
		categories.setSelection(0, false);
		AppUnderTest.runPosted();
		assertEquals("梦见老师", titles.getSelectedItem());
		assertEquals("梦见老师，表示近来做事会得到长辈的指点。", content.getText().toString());
		titles.setSelection(1, false);
		AppUnderTest.runPosted();
		assertEquals("梦见朋友，表示人缘好，会有好消息传来。", content.getText().toString());
		assertFalse(AppUnderTest.mainThreadConnected());

		activity.findViewById(R.id.backImage).performClick();
		assertTrue(activity.isFinishing());
	}
}
