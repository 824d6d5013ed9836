/*
 * Clipboard tests from the user's side: creating, renaming and removing clipboards on the
 * clipboards screen, and adding words to them from a word list. A create, a successful rename and
 * a remove each start a new clipboards screen, which the tests build with next. The last test
 * starts MainActivity again to show that the saved clipboards and their words are read back.
 */
package com.tornero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tornero.listpanels.CategoryListPanel;
import com.tornero.listpanels.WordListPanel;
import com.tornero.schowekManagement.SchowekManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClipboardTest extends AppTestBase {

	/** Creates a clipboard with the clipboards row's button and returns the list shown after it. */
	private Activity newClipboard(MainActivity main, String name) {
		// button100 starts the screen with the name dialog, and OK there starts the updated list.
		Activity list = tap(main, "Schowki");
		list.findViewById(R.id.button100).performClick();
		list = next(list);
		type(name);
		return next(list);
	}

	@Test
	public void emptyClipboardsAskToCreateOneAndNamesAreChecked() {
		MainActivity main = start();
		Activity list = tap(main, "Schowki");
		assertEquals("Schowki", text(list, R.id.themeText));
		assertEquals(View.VISIBLE, list.findViewById(R.id.button100).getVisibility());
		// Shown because freshStart set showAdviceOnSchowekList.
		assertEquals("Przytrzymaj schowek, aby zmienić jego nazwę lub go usunąć.", ShadowToast.getTextOfLatestToast());
		AlertDialog prompt = alert();
		// With no clipboards, the screen asks to create one; Yes starts the screen with the name
		// dialog.
		assertEquals("Nie masz jeszcze schowków. Utworzyć nowy?", message(prompt));
		press(prompt, AlertDialog.BUTTON_POSITIVE);
		list = next(list);
		type("Kuchnia");
		list = next(list);
		assertEquals(Arrays.asList("Kuchnia"), rows(list));
		list.findViewById(R.id.button100).performClick();
		list = next(list);
		type("Kuchnia");
		// A duplicate name gives an info dialog instead of a new list.
		assertInfo("Schowek o tej nazwie już istnieje.");
		list.findViewById(R.id.button100).performClick();
		next(list);
		type(" ");
		// The message is looked for among every dialog shown during the test, not only the latest.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(
				d -> d instanceof AlertDialog && message((AlertDialog) d).equals("Wpisz co najmniej jeden znak.")));
		// The duplicate and blank names added nothing.
		assertEquals(1, SchowekManager.getSchowekManager().getNumberOfSchowek());
	}

	@Test
	public void noOnTheEmptyListPromptGoesHome() {
		Activity list = tap(start(), "Schowki");
		// No starts MainActivity.
		press(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(next(list) instanceof MainActivity);
	}

	@Test
	public void renameRefusesTakenNamesAndRemoveAsksOnlyWhenWordsAreHeld() {
		MainActivity main = start();
		newClipboard(main, "Kuchnia");
		Activity list = newClipboard(main, "Salon");
		// A long-press on a clipboard row opens its rename and remove menu.
		row(list, "Salon").performLongClick();
		pick("Zmień nazwę");
		list = next(list);
		type("Kuchnia");
		assertInfo("Schowek o tej nazwie już istnieje.");
		row(list, "Salon").performLongClick();
		pick("Zmień nazwę");
		list = next(list);
		type("Sypialnia");
		// A successful rename shows its own message and starts the list again.
		assertInfo("Zmieniono nazwę schowka.");
		list = next(list);
		assertEquals(Arrays.asList("Kuchnia", "Sypialnia"), rows(list));
		row(list, "Sypialnia").performLongClick();
		// An empty clipboard is removed with no confirmation.
		pick("Usuń");
		list = next(list);
		assertEquals(Arrays.asList("Kuchnia"), rows(list));
		SchowekManager sm = SchowekManager.getSchowekManager();
		// Puts word id 1 into Kuchnia directly, so that removing it asks first.
		sm.addWord(list, sm.getSchowekAt(0), 1);
		row(list, "Kuchnia").performLongClick();
		pick("Usuń");
		AlertDialog confirm = alert();
		assertEquals("Schowek zawiera słowa. Czy na pewno go usunąć?", message(confirm));
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		list = next(list);
		assertEquals(Collections.emptyList(), rows(list));
		// With the last clipboard gone, the new list is empty and already finishing.
		assertTrue(list.isFinishing());
	}

	@Test
	public void wordsAreAddedFromALongPressAndOutliveARestart() {
		MainActivity main = start();
		newClipboard(main, "Kuchnia");
		Activity words = tap(tap(main, "Maison"), "Cuisine");
		// Long-pressing a word offers the clipboards by name, and picking one adds that word's id.
		row(words, "table").performLongClick();
		pick("Kuchnia");
		row(words, "chaise").performLongClick();
		// The last item starts CategoryListPanel with the create dialog.
		pick("Nowy schowek");
		Activity create = next(words);
		assertTrue(create instanceof CategoryListPanel);
		type("Jadalnia");
		// After OK, that screen finishes, returning to the word list.
		assertTrue(create.isFinishing());
		row(words, "chaise").performLongClick();
		// The new clipboard now appears in the word's menu.
		pick("Jadalnia");

		// Clearing isLoaded makes the new MainActivity reload the base and the saved clipboards,
		// as after a restart.
		db.isLoaded = false;
		main = start();
		Activity list = tap(main, "Schowki");
		// Creation order and names survive the reload.
		assertEquals(Arrays.asList("Kuchnia", "Jadalnia"), rows(list));
		Activity kuchnia = tap(list, "Kuchnia");
		assertTrue(kuchnia instanceof WordListPanel);
		assertEquals("Kuchnia", text(kuchnia, R.id.themeText));
		// Only table is here, because chaise went to Jadalnia.
		assertEquals(Arrays.asList("table"), rows(kuchnia));
		row(kuchnia, "table").performClick();
		// The saved id still resolves through the reloaded base, so the details open.
		assertTrue(message(alert()).startsWith("stół\n"));
	}
}
