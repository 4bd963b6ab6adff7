package com.evvetra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the service stand-in and prints what its screen shows:
 * the launcher's main menu, or with -Dopen=N the tool of menu row N, where -Dsearch=TEXT is typed
 * into the search field and searched. Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppUnderTest.startService();
		Activity activity = AppUnderTest.startLauncher();
		String open = System.getProperty("open");
		if (open != null) {
			ListView tools = (ListView) activity.findViewById(R.id.tools_list);
			// -Dopen is a zero-based menu row; a value that is not a number throws
			// NumberFormatException.
			int row = Integer.parseInt(open);
			tools.performItemClick(tools.getChildAt(row), row, row);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// Robolectric only records the start, so the started screen is built here from the
			// intent.
			activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup().get();
			AppUnderTest.runPosted();
			String search = System.getProperty("search");
			if (search != null) {
				View content = activity.findViewById(android.R.id.content);
				// Takes the first EditText and the first Button in tree order; a screen without
				// them throws NullPointerException.
				find(content, EditText.class).setText(search);
				find(content, Button.class).performClick();
				AppUnderTest.runPosted();
			}
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Depth-first, a view before its children; null when nothing matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void print(View view) {
		// Empty texts are skipped; views print in tree order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
