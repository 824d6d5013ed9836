/*
 * The base for the Robolectric tests, which run the real activities on the JVM and move through
 * them by hand. Robolectric records started activities instead of launching them, so a helper
 * clicks a view and then next builds and sets up the activity that the click asked for. Rows are
 * read straight from the shared list view. Dialogs are found through Robolectric's record of the
 * latest one, after the main looper has run its pending work.
 */
package com.tornero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bridge.starter.Starter;

import com.tornero.database.DataBase;
import com.tornero.listpanels.CategoryListPanel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would: from MainActivity, by tapping rows and buttons, and following
 * the screens and dialogs that they open.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The same single DataBase that the activities use.
	 */
	protected final DataBase db = DataBase.getDataBase();

	/** The app's static state outlives a test, so each one begins as after a fresh install. */
	@Before
	public void freshStart() {
		// Makes the next MainActivity read the asset and the saved clipboards again.
		db.isLoaded = false;
		db.setTrybAngielskoPolski(true);
		db.searchMode = false;
		db.searchCalaFraza = false;
		DataBase.showAdviceOnSchowekList = true;
		GeneralActivity.rv = true;
		GeneralActivity.rvcounter = 0;
		Starter.shop = 0;
		CategoryListPanel.createNewSchowek = false;
		CategoryListPanel.backAfterDialog = false;
	}

	protected static MainActivity start() {
		// setup runs create, start, resume and visible, so onCreate has filled the rows when this
		// returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Builds the screen that the activity started last, or fails when it started none. */
	protected static Activity next(Activity from) {
		// The record is shared across activities: BrowseTest reads, through main, the home intent
		// that the category screen started. Taking the intent removes it, and a null here fails
		// the test with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The intent is passed on, so the new screen sees its flags and extras.
			return Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static List<String> rows(Activity a) {
		ListView lw = a.findViewById(R.id.categoryListPanelListview);
		List<String> rows = new ArrayList<String>();
		for (int n = 0; n < lw.getCount(); n++)
			rows.add((String) lw.getItemAtPosition(n));
		return rows;
	}

	protected static View row(Activity a, String text) {
		ListView lw = a.findViewById(R.id.categoryListPanelListview);
		// getChildAt counts the views on screen, which match adapter positions only while the list
		// shows from its first row, as these short lists do. An unknown text gives index -1 and so
		// null.
		return lw.getChildAt(rows(a).indexOf(text));
	}

	/** Taps a row, through its android:onClick, and opens the screen that the tap starts. */
	protected static Activity tap(Activity a, String text) {
		// performClick reaches the row layout's android:onClick handler, onItemClicked.
		row(a, text).performClick();
		return next(a);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static AlertDialog alert() {
		// Runs pending main-thread work first, so a dialog posted by a click is shown before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	protected static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		// Idles after the click so that whatever the listener posted has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the item with that title from the context menu that a tap or long-press opened. */
	protected static void pick(String title) {
		// Robolectric shows the context menu as an alert dialog whose list holds the item titles.
		// Every item with that title is clicked, and nothing is clicked if the title is missing.
		ListView items = alert().getListView();
		for (int n = 0; n < items.getCount(); n++)
			if (items.getItemAtPosition(n).toString().equals(title))
				items.performItemClick(null, n, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void menu(Activity a, String title) {
		// Clicks the option button, whose onClick opens the options menu.
		a.findViewById(R.id.panelOptionButton).performClick();
		pick(title);
	}

	/** Types into the input dialog shown last and presses OK. */
	protected static void type(String text) {
		// Whatever dialog was shown last, so it must be the one that holds et1.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et1)).setText(text);
		// There is no idle here; callers follow with alert() or next(), which read what the OK
		// handler did.
		d.findViewById(R.id.inputTextButtonOk).performClick();
	}

	protected static void assertInfo(String expected) {
		// The message must match exactly, including line breaks.
		assertEquals(expected, message(alert()));
	}
}
