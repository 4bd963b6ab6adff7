/*
 * Checks paging on the festival message screen. The first page shows ten messages. A load-more
 * click adds the next four only after two seconds of main-looper time, and the button text is the
 * same afterwards.
 */
package com.evvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.evvetra.bean.SmsContent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FestivalSmsActivityTest {

	@Test
	public void firstPageThenLoadMoreAppendsTheNextPage() throws Exception {
		AppUnderTest.startService();
		FestivalSmsActivity activity = Robolectric.buildActivity(FestivalSmsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvSms);
		assertEquals(10 + 1, list.getCount());
		assertEquals("新春快乐，万事如意！", ((SmsContent) list.getItemAtPosition(0)).getContent());
		assertEquals("祝你龙马精神，大吉大利！", ((SmsContent) list.getItemAtPosition(9)).getContent());

		Button more = (Button) activity.findViewById(R.id.loadMoreButton);
		assertEquals("查看更多.....", more.getText().toString());
		more.performClick();
		// At 1999 ms nothing has been added yet. One more millisecond reaches the 2000 ms point at
		// which the next page is appended, so 10 messages become 14.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertEquals(10 + 1, list.getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(14 + 1, list.getCount());
		// The new messages follow the first page: positions 10 and 13 hold the first and last
		// messages of the second page.
		assertEquals("爆竹声声辞旧岁，祝你新年快乐！", ((SmsContent) list.getItemAtPosition(10)).getContent());
		assertEquals("除夕夜里，祝你团团圆圆！", ((SmsContent) list.getItemAtPosition(13)).getContent());
		assertEquals("查看更多.....", more.getText().toString());
		activity.findViewById(R.id.backImage).performClick();
		assertTrue(activity.isFinishing());
	}
}
