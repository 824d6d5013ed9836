/*
 * Browsing tests over the word base the app loads, read with trybAngielskoPolski on: the theme
 * list, a theme's categories, sorted and unsorted word lists, a word's details and the home item.
 * The expected rows are that base's contents, so changing the base file changes these lists.
 */
package com.tornero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tornero.controllers.ListPanelController;
import com.tornero.listpanels.CategoryListPanel;
import com.tornero.listpanels.WordListPanel;

import java.util.Arrays;

import org.junit.Test;

public class BrowseTest extends AppTestBase {

	@Test
	public void startLoadsTheBaseAndListsThemesAndClipboards() {
		MainActivity main = start();
		assertTrue(db.isLoaded);
		// Fourteen themes in file order, then the clipboards row.
		assertEquals(Arrays.asList("Animaux", "École", "Maison", "Nourriture", "Couleurs", "Famille", "Corps", "Temps",
				"Nombres", "Vêtements", "Ville", "Voyage", "Expressions", "Dialogues", "Schowki"), rows(main));
		// Opens a theme, then picks the home item from its options menu.
		menu(tap(main, "Maison"), "Strona główna");
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The home intent must carry CLEAR_TOP so the screens above the theme list close.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void themeListsItsCategoriesAndAllRowButDialogThemeHasNoAllRow() {
		MainActivity main = start();
		Activity animaux = tap(main, "Animaux");
		assertTrue(animaux instanceof CategoryListPanel);
		assertEquals("Animaux", text(animaux, R.id.themeText));
		// The all row follows the theme's categories.
		assertEquals(Arrays.asList("Animaux domestiques", "Animaux sauvages", "Wszystkie"), rows(animaux));
		// This theme lists only its categories, with no all row.
		assertEquals(Arrays.asList("À la gare", "Au café"), rows(tap(main, "Dialogues")));
	}

	@Test
	public void categoryListsSortedWordsExceptCategory66AndAllRowListsTheTheme() {
		MainActivity main = start();
		Activity words = tap(tap(main, "École"), "En classe");
		assertTrue(words instanceof WordListPanel);
		assertEquals("En classe", text(words, R.id.themeText));
		// Collator order puts école and élève between ami and enfant. A plain String comparison
		// would put both accented words after enfant.
		assertEquals(Arrays.asList("ami", "école", "élève", "enfant"), rows(words));
		// Weekdays stay in file order, unsorted, which the test name ties to category 66.
		assertEquals(Arrays.asList("lundi", "mardi", "mercredi", "jeudi"), rows(tap(tap(main, "Temps"), "Jours de la semaine")));
		Activity all = tap(tap(main, "Animaux"), "Wszystkie");
		assertEquals("Wszystkie", text(all, R.id.themeText));
		// Not collation-sorted: chaton comes after chien here, although "chaton" sorts before
		// "chien".
		assertEquals(Arrays.asList("chat", "chien", "chaton", "loup", "ours"), rows(all));
	}

	@Test
	public void tappingAWordShowsItsDetails() {
		Activity words = tap(tap(start(), "Animaux"), "Animaux domestiques");
		row(words, "chat").performClick();
		assertEquals("chat", shadowOf(alert()).getTitle().toString());
		// Translation, transcription, synonym and example, one per line, in that order.
		assertInfo("kot\n[ʃa]\nmatou\nLe chat dort.");
		row(words, "chaton").performClick();
		// chaton has no synonym, so three lines appear and no blank line is left.
		assertInfo("kotek\n[ʃatɔ̃]\nLe chaton joue.");
	}

	@Test
	public void wholeBaseCallsAnswerOverEveryLoadedWord() {
		start();
		ListPanelController controller = new ListPanelController();
		String[] all = controller.getAllWords();
		// 38 words, and the all-words array holds one string per word, indexed as the per-index
		// getters below read it.
		assertEquals(38, db.getNumberOfWords());
		assertEquals(db.getNumberOfWords(), all.length);
		assertEquals("Un café, s'il vous plaît.", all[37]);
		assertArrayEquals(new String[] { "chat", "chien" }, Arrays.copyOf(all, 2));
		assertEquals("kot", controller.getAllWordTranslationAt(0));
		assertEquals("[ʃjɛ̃]", controller.getAllWordTranscriptionAt(1));
		// The ids and positions passed below belong to the loaded base.
		assertEquals("merci", db.getWordById(36).getSlowo());
		assertEquals("Dialogues", db.getThemeNameAt(13));
		assertEquals("Jours de la semaine", db.getCategoryNameAt(7, 0));
	}
}
