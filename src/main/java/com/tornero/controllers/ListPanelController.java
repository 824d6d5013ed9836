/*
 * Supplies the strings and Word objects that the list screens show, chosen from the shared
 * DataBase singleton's navigation level, current theme and category, and search flags. At
 * THEME_LEVEL it lists themes; at CATEGORY_LEVEL it lists categories or Schowek entries; at
 * WORD_LEVEL it lists words from a search, a Schowek, the Wszystkie entry or a single category.
 * getStringToDisplay must run before the position getters whenever they read the static slowa
 * list, because only it fills that list. The go* methods hand navigation to
 * CommunicationController, and refresh restarts the current activity so its lists are rebuilt.
 */
package com.tornero.controllers;

import android.app.Activity;
import android.content.Intent;

import bridge.starter.Starter;

import com.tornero.MainActivity;
import com.tornero.database.Category;
import com.tornero.database.DataBase;
import com.tornero.database.Theme;
import com.tornero.database.Word;
import com.tornero.listpanels.CategoryListPanel;
import com.tornero.schowekManagement.Schowek;
import com.tornero.schowekManagement.SchowekManager;

import java.util.ArrayList;

public class ListPanelController {

	/**
	 * Static, so every controller instance shares it. It holds search results or a theme's whole
	 * word list, so rows that the position getters read from it keep the same indices as the array
	 * getStringToDisplay returned.
	 */
	private static ArrayList<Word> slowa;
	private DataBase db = DataBase.getDataBase();

	/**
	 * Builds the row labels for the current level, and at WORD_LEVEL also fills slowa in search
	 * and Wszystkie modes. A level value other than the three constants matches no case and null
	 * is returned.
	 */
	public String[] getStringToDisplay(Activity activity) {
		String[] s = null;

		switch (db.getLevel()) {
		case DataBase.THEME_LEVEL:
			// Leaving word level clears the search state, so the next word list is not filtered by
			// an old query.
			db.searchMode = false;
			db.lastSearchString = "";
			// One slot more than the theme count. With 14 themes the array has 15 entries, and
			// index 14 holds the Schowki label.
			s = new String[db.getNumberOfThemes() + 1];
			if (db.getNumberOfThemes() == 0) {
				// The view change does not return early, so with no themes the array still has
				// length 1 and holds only the label.
				CommunicationController.changeViews(activity, MainActivity.class.getName());
			}
			for (int n = 0; n < s.length - 1; n++) {
				s[n] = db.getThemeAt(n).getNazwaTematu();
			}

			s[s.length - 1] = activity.getString(Starter.getStarter(null).getSLabelSchowki());
			break;

		case DataBase.CATEGORY_LEVEL:
			db.searchMode = false;
			db.lastSearchString = "";
			if (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID) {
				SchowekManager sm = SchowekManager.getSchowekManager();
				s = new String[sm.getNumberOfSchowek()];
				for (int n = 0; n < sm.getNumberOfSchowek(); n++)
					s[n] = sm.getSchowekAt(n).getNazwa();
			} else {
				Theme tmpTheme = db.getCurrentTheme();
				// Dialog themes are recognised by the theme id of the first word of the first
				// category. Their list gets no extra last entry, which matches isWszystkieCategory
				// returning false for DIALOG_THEME_ID.
				if (tmpTheme.getCategoryAt(0).getWordAt(0).getIdTematu() == db.DIALOG_THEME_ID) {
					s = new String[tmpTheme.getNumberOfCategories()];
					for (int n = 0; n < s.length; n++)
						s[n] = tmpTheme.getCategoryAt(n).getNazwaKategorii();

				} else {
					// For a theme with 5 categories the array has 6 entries, and the label goes at
					// index 5. Choosing it makes currentCategoryID equal 5, which is the case
					// isWszystkieCategory reports as true.
					s = new String[tmpTheme.getNumberOfCategories() + 1];

					for (int n = 0; n < s.length - 1; n++) {
						s[n] = tmpTheme.getCategoryAt(n).getNazwaKategorii();
					}

					s[tmpTheme.getNumberOfCategories()] = activity.getString(Starter.getStarter(null).getSLabelAll());
				}
			}
			break;

		case DataBase.WORD_LEVEL:
			if (db.searchMode) {
				// The match list is built once and reused while searchRealised stays true, so
				// repeated redraws do not rescan every word.
				if (db.searchRealised == false) {
					slowa = new ArrayList<Word>();

					for (int n = 0; n < db.getWordList().size(); n++) {

						// Both sides are lowercased and trimmed. In the default mode "Cat " is
						// found in "category". When searchCalaFraza is set, only exact matches
						// count, so "cat" matches " Cat". An empty query matches every word when
						// searchCalaFraza is off.
						if (!db.searchCalaFraza
								&& db.getWordList().get(n).getSlowo().toLowerCase().trim()
										.contains(db.lastSearchString.toLowerCase().trim())) {
							slowa.add(db.getWordList().get(n));
						}

						if (db.searchCalaFraza
								&& db.getWordList().get(n).getSlowo().toLowerCase().trim()
										.equals(db.lastSearchString.toLowerCase().trim())) {
							slowa.add(db.getWordList().get(n));
						}

					}
					db.searchRealised = true;
				}

				s = new String[slowa.size()];
				for (int m = 0; m < slowa.size(); m++) {
					s[m] = slowa.get(m).getSlowo();

				}

			} else {

				if (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID) {

					SchowekManager sm = SchowekManager.getSchowekManager();
					Schowek sch = sm.getSchowekAt(db.getCurrentCategoryID());
					s = new String[sch.getNumberOfWords()];
					for (int n = 0; n < s.length; n++)
						s[n] = sch.getWordAt(n).getSlowo();

				} else {
					if (db.isWszystkieCategory()) {
						slowa = db.getCurrentTheme().getAllWords();

						s = new String[slowa.size()];
						for (int n = 0; n < slowa.size(); n++)
							s[n] = slowa.get(n).getSlowo();
					} else {
						Category tmpCategory = db.getCurrentCategory();

						// Category id 66 keeps its stored order. Other categories are sorted
						// before the labels are read, so position n here is position n in
						// getWordAt.
						if(tmpCategory.getId() != 66)
							tmpCategory.sort();

						s = new String[tmpCategory.getNumberOfWords()];

						for (int n = 0; n < s.length; n++)
							s[n] = tmpCategory.getWordAt(n).getSlowo();
					}
				}

			}
			break;
		}

		return s;

	}

	/**
	 * Returns true on the first word whose theme id is not 200 and that matches
	 * db.lastSearchString under the same contains or equals rule used when building results; the
	 * argument s takes no part in the check.
	 */
	public static boolean searchIfAny(String s) {

		DataBase db = DataBase.getDataBase();
		for (int n = 0; n < db.getWordList().size(); n++) {
			if (db.getWordList().get(n).getIdTematu() != 200) {
				if (!db.searchCalaFraza
						&& db.getWordList().get(n).getSlowo().toLowerCase().trim()
								.contains(db.lastSearchString.toLowerCase().trim())) {
					return true;

				}
				if (db.searchCalaFraza
						&& db.getWordList().get(n).getSlowo().toLowerCase().trim()
								.equals(db.lastSearchString.toLowerCase().trim())) {
					return true;

				}
			}
		}

		return false;
	}

	public CharSequence getCurrentThemeName(Activity activity) {
		return db.getCurrentThemeID() == db.SCHOWEK_THEME_ID ? activity.getString(Starter.getStarter(null).getSLabelSchowek())
				: db.getCurrentTheme().getNazwaTematu();
	}

	public String getCurrentCategoryName(Activity activity) {
		// Search mode is tested first, so the search label wins even inside a Schowek or Wszystkie
		// view.
		return db.searchMode ? activity.getString(Starter.getStarter(null).getSLabelSearchResult())
				: (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID ? SchowekManager.getSchowekManager()
						.getSchowekAt(db.getCurrentCategoryID()).getNazwa()
						: (db.isWszystkieCategory() ? activity.getString(Starter.getStarter(null).getSLabelAll())
								: db.getCurrentCategory().getNazwaKategorii()));
	}

	public String getTranslationAt(int position) {
		// Same dispatch as in the other position getters: search results in slowa, then the
		// current Schowek, then the Wszystkie list in slowa, then the current category. The
		// position must come from the array last built by getStringToDisplay.
		return db.searchMode ? slowa.get(position).getTlumaczenie()
				: (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID
						? SchowekManager.getSchowekManager().getSchowekAt(db.getCurrentCategoryID()).getWordAt(position)
								.getTlumaczenie()
						: (db.isWszystkieCategory() ? slowa.get(position).getTlumaczenie()
								: db.getCurrentCategory().getWordAt(position).getTlumaczenie()));
	}

	public String getTranscriptionAt(int position) {
		return db.searchMode ? slowa.get(position).getTranskrypcja()
				: (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID
						? SchowekManager.getSchowekManager().getSchowekAt(db.getCurrentCategoryID()).getWordAt(position)
								.getTranskrypcja()
						: (db.isWszystkieCategory() ? slowa.get(position).getTranskrypcja()
								: db.getCurrentCategory().getWordAt(position).getTranskrypcja()));
	}

	public String getSynonimeAt(int position) {
		return db.searchMode ? slowa.get(position).getSynonim()
				: (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID
						? SchowekManager.getSchowekManager().getSchowekAt(db.getCurrentCategoryID()).getWordAt(position)
								.getSynonim()
						: (db.isWszystkieCategory() ? slowa.get(position).getSynonim()
								: DataBase.getDataBase().getCurrentCategory().getWordAt(position).getSynonim()));
	}

	public Word getWordAt(int position) {
		return db.searchMode ? slowa.get(position)
				: (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID
						? SchowekManager.getSchowekManager().getSchowekAt(db.getCurrentCategoryID()).getWordAt(position)
						: (db.isWszystkieCategory() ? slowa.get(position)
								: db.getCurrentCategory().getWordAt(position)));
	}

	public String getExampleAt(int position) {
		return db.searchMode ? slowa.get(position).getPrzyklad()
				: (db.getCurrentThemeID() == db.SCHOWEK_THEME_ID
						? SchowekManager.getSchowekManager().getSchowekAt(db.getCurrentCategoryID()).getWordAt(position)
								.getPrzyklad()
						: (db.isWszystkieCategory() ? slowa.get(position).getPrzyklad()
								: db.getCurrentCategory().getWordAt(position).getPrzyklad()));
	}

	public void goChangeLanguage(Activity activity) {
		// Flips the direction flag, then recreates the screen so the labels are rebuilt in the new
		// mode.
		db.setTrybAngielskoPolski(!db.isTrybAngielskoPolski());
		refresh(activity);
	}

	public void goHome(Activity activity) {
		CommunicationController.goHome(activity);
	}

	public void goFind(Activity activity) {
		CommunicationController.goFind(activity);
	}

	public void goSettings(Activity activity) {
		CommunicationController.goSettings(activity);
	}

	public void goCurrentCategory(Activity activity) {
		CommunicationController.changeViews(activity, CategoryListPanel.class.getName());
	}

	public void goBack(Activity activity) {
		CommunicationController.goBack(activity);
	}

	public String[] getAllWords() {
		// Indices match db.getWordList(), so getAllWordTranscriptionAt and getAllWordTranslationAt
		// accept the same index.
		String[] s = new String[db.getWordList().size()];

		for (int t = 0; t < db.getWordList().size(); t++)
			s[t] = db.getWordList().get(t).getSlowo();

		return s;
	}

	public String getAllWordTranscriptionAt(int tmpIndex) {
		return db.getWordList().get(tmpIndex).getTranskrypcja();
	}

	public String getAllWordTranslationAt(int tmpIndex) {
		return db.getWordList().get(tmpIndex).getTlumaczenie();
	}

	public void refresh(Activity activity) {
		// Starts a new instance of the same activity class, then finishes this one, which reloads
		// its lists from the changed DataBase state.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClassName(activity, activity.getClass().getName());
		activity.startActivity(intent);
		activity.finish();
	}

	public int getWordIdAt(int position) {
		// isSchowek also requires that search mode is off, but searchMode is tested first here, so
		// the branch order matches the other getters.
		return db.searchMode ? slowa.get(position).getId()
				: (this.isSchowek() ? SchowekManager.getSchowekManager().getSchowekAt(db.getCurrentCategoryID())
						.getWordAt(position).getId()
						: (db.isWszystkieCategory() ? slowa.get(position).getId()
								: db.getCurrentCategory().getWordAt(position).getId()));
	}

	public boolean isSchowek() {
		return db.getCurrentThemeID() == db.SCHOWEK_THEME_ID && db.searchMode == false;
	}

}
