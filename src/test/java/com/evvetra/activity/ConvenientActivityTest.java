/*
 * Checks the launcher screen. Its tool list must show five titles in order, and a click on each
 * row must start the matching activity. A click on the first grid cell must open the about dialog.
 */
package com.evvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvenientActivityTest {

	@Test
	public void launcherListsToolsOpensThemAndShowsAbout() throws Exception {
		Activity activity = AppUnderTest.startLauncher();

		ListView tools = (ListView) activity.findViewById(R.id.tools_list);
		String[] titles = { "歇后语查询", "周公解梦", "粥粥在线", "营养快递", "春节短信搜捕器" };
		Class<?>[] screens = { MyandroidActivity.class, ExlanDreamActivity.class,
				PorridgeActivity.class, NutrtionActivity.class, FestivalSmsActivity.class };
		assertEquals(titles.length, tools.getCount());
		for (int i = 0; i < titles.length; i++) {
			// Rows are read from the list's laid-out children, so all five must exist as child
			// views after setup, each with its title in title_item.
			TextView title = (TextView) tools.getChildAt(i).findViewById(R.id.title_item);
			assertEquals(titles[i], title.getText().toString());
			tools.performItemClick(tools.getChildAt(i), i, i);
			// getNextStartedActivity takes the intent that the click recorded, so each pass checks
			// only the screen started by its own row.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}

		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// The about dialog is taken as the latest dialog Robolectric recorded, and its title must
		// equal the about_title string.
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals(activity.getString(R.string.about_title),
				shadowOf(about).getTitle().toString());
	}
}
