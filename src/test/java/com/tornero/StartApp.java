/*
 * Builds MainActivity through setup, which creates, starts and resumes it, then prints the title
 * text followed by each category list row.
 */
package com.tornero;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches MainActivity under Robolectric and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(((TextView) a.findViewById(R.id.themeText)).getText());
		ListView lw = a.findViewById(R.id.categoryListPanelListview);
		// Each row is indented by two spaces so it stands apart from the title line.
		for (int n = 0; n < lw.getCount(); n++)
			System.out.println("  " + lw.getItemAtPosition(n));
	}
}
