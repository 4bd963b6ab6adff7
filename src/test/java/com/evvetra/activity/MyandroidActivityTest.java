/*
 * Tests the xiehouyu search screen. The search helper types the text, clicks the button, runs what
 * the app threads post and lays out the list rows. row reads one row's itemview text. One test
 * checks the matches and the not-found row. The other follows the context menu to AdviceActivity
 * and checks that a non-empty advice reaches the service and an empty one does not.
 */
package com.evvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mobwin.core.device.DeviceInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyandroidActivityTest {
	private MyandroidActivity activity;

	@Before
	public void setUp() throws Exception {
		// startService also clears the main-thread connection flag, so each test's final check
		// covers only its own requests.
		AppUnderTest.startService();
		activity = Robolectric.buildActivity(MyandroidActivity.class).setup().get();
	}

	private ListView search(String text) throws Exception {
		((EditText) activity.findViewById(R.id.editText1)).setText(text);
		activity.findViewById(R.id.button1).performClick();
		AppUnderTest.runPosted();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// populateItems creates the child views; without it, getChildAt in row would find no rows
		// to read.
		shadowOf(list).populateItems();
		return list;
	}

	private static String row(ListView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.itemview)).getText().toString();
	}

	@Test
	public void searchListsEachMatchOrTheNotFoundRow() throws Exception {
		ListView list = search("猪");
		assertEquals(2, list.getCount());
		// Each row joins the riddle and its answer with a space and ends with one more space.
		assertEquals("猪八戒照镜子 里外不是人 ", row(list, 0));
		assertEquals("猪鼻子插葱 装象（相） ", row(list, 1));

		list = search("没有这句");
		assertEquals(1, list.getCount());
		assertEquals("您查询的数据不存在!", row(list, 0));
		assertFalse(AppUnderTest.mainThreadConnected());
	}

	@Test
	public void adviceFromContextMenuReachesTheService() throws Exception {
		ListView list = search("竹篮");
		list.getChildAt(0).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		menu.getListView().performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdviceActivity.class.getName(), intent.getComponent().getClassName());

		// The advice count is taken first, so the empty submit that follows is checked to finish
		// the screen without adding an entry.
		List<String> advice = AppUnderTest.startService().getAdvice();
		int before = advice.size();
		AdviceActivity empty = Robolectric.buildActivity(AdviceActivity.class, intent).setup().get();
		empty.findViewById(R.id.advBtn).performClick();
		AppUnderTest.runPosted();
		assertTrue(empty.isFinishing());
		assertEquals(before, advice.size());

		AdviceActivity advise = Robolectric.buildActivity(AdviceActivity.class, intent).setup().get();
		((EditText) advise.findViewById(R.id.advText)).setText("多收些歇后语");
		advise.findViewById(R.id.advBtn).performClick();
		AppUnderTest.runPosted();
		assertTrue(advise.isFinishing());
		assertFalse(AppUnderTest.mainThreadConnected());
		// The stored advice is the typed text, the device IP address, guest and xiehouyu, joined
		// by ^.
		assertEquals("多收些歇后语^" + DeviceInfo.getIpAddress() + "^guest^xiehouyu",
				advice.get(advice.size() - 1));
	}
}
