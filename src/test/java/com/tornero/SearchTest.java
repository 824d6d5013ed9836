/*
 * Exercises language switching, search and the search settings through the real screens, plus the
 * ListPanelController search state held in the shared db object. Most checks read the rows of the
 * list the app opens next, or the first line of the alert shown for a word, which starts with its
 * translation. The last test drives the controller directly: it sets lastSearchString, searchMode
 * and searchRealised by hand to show when search results are recomputed and when they are reused.
 */
package com.tornero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tornero.controllers.ListPanelController;
import com.tornero.listpanels.CategoryListPanel;
import com.tornero.listpanels.WordListPanel;

import java.util.Arrays;

import org.junit.Test;

public class SearchTest extends AppTestBase {

	@Test
	public void languageButtonSwapsNamesAndWords() {
		MainActivity main = start();
		assertEquals("FR → PL", text(main, R.id.panelZJutton));
		main.findViewById(R.id.panelZJutton).performClick();
		// Switching language finishes the current screen and starts a fresh one in the other
		// direction, with Polish category names first.
		assertTrue(main.isFinishing());
		Activity polish = next(main);
		assertEquals("PL → FR", text(polish, R.id.panelZJutton));
		assertEquals("Zwierzęta", rows(polish).get(0));
		Activity words = tap(tap(polish, "Zwierzęta"), "Zwierzęta domowe");
		assertEquals(Arrays.asList("kot", "kotek", "pies"), rows(words));
		row(words, "kot").performClick();
		assertTrue(message(alert()).startsWith("chat\n"));
	}

	@Test
	public void findListsMatchesIgnoringCaseAndSpacesOrSaysWhy() {
		MainActivity main = start();
		menu(main, "Szukaj");
		// Leading and trailing spaces and upper case are ignored, and by default matching is not
		// limited to whole words, so chaton is found along with chat.
		type("  CHAT ");
		Activity results = next(main);
		assertTrue(results instanceof WordListPanel);
		assertEquals("Wyniki wyszukiwania", text(results, R.id.themeText));
		assertEquals(Arrays.asList("chat", "chaton"), rows(results));
		row(results, "chaton").performClick();
		assertTrue(message(alert()).startsWith("kotek\n"));
		menu(main, "Szukaj");
		// Blank input and a query with no match each show only an info message; neither starts an
		// activity.
		type(" ");
		assertInfo("Wpisz co najmniej jeden znak.");
		menu(main, "Szukaj");
		type("xyz");
		assertInfo("Nic nie znaleziono.");
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void settingsSwitchWholePhraseSearch() {
		MainActivity main = start();
		menu(main, "Ustawienia");
		// Each pick of this option toggles searchCalaFraza; while it is on, chaton no longer
		// matches chat.
		pick("Szukaj tylko całych słów");
		assertTrue(db.searchCalaFraza);
		menu(main, "Szukaj");
		type("chat");
		assertEquals(Arrays.asList("chat"), rows(next(main)));
		menu(main, "Ustawienia");
		pick("Szukaj tylko całych słów");
		assertFalse(db.searchCalaFraza);
	}

	@Test
	public void optionsMenuAndBackLeaveSearchForTheScreenBelow() {
		Activity words = tap(tap(start(), "École"), "En classe");
		words.findViewById(R.id.panelOptionButton).performClick();
		// The word panel's option button offers three entries, one of them Szukaj.
		assertEquals(3, alert().getListView().getCount());
		pick("Szukaj");
		type("chat");
		Activity results = next(words);
		// Pressing back from the results finishes them and clears searchMode, so the word panel
		// below works as before.
		results.onBackPressed();
		assertTrue(results.isFinishing());
		assertFalse(db.searchMode);
		row(words, "ami").performClick();
		assertTrue(message(alert()).startsWith("przyjaciel\n"));
		new ListPanelController().goCurrentCategory(words);
		assertTrue(next(words) instanceof CategoryListPanel);
	}

	@Test
	public void searchSkipsTheme200AndKeepsResultsUntilSearchRealisedIsReset() {
		start();
		db.lastSearchString = "merci";
		// searchIfAny reports whether a query has matches; merci gives false and chat gives true.
		assertFalse(ListPanelController.searchIfAny("merci"));
		db.lastSearchString = "chat";
		assertTrue(ListPanelController.searchIfAny("chat"));
		db.searchMode = true;
		db.searchRealised = false;
		db.setLevel(2);
		ListPanelController controller = new ListPanelController();
		// With searchRealised false, the first call runs the search for chat and returns its two
		// rows.
		assertEquals(2, controller.getStringToDisplay(null).length);
		db.lastSearchString = "ours";
		// Once a search has run, changing the query alone does not rerun it; the cached two rows
		// come back.
		assertEquals(2, controller.getStringToDisplay(null).length);
		db.searchRealised = false;
		// Resetting searchRealised makes the controller search again, now for ours, which yields
		// one row.
		assertEquals(1, controller.getStringToDisplay(null).length);
	}
}
