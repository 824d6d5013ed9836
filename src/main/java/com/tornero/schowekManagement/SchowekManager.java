/*
 * Keeps every clipboard in one process-wide list, in creation order, and rewrites the whole saved
 * list after each create, delete, rename or added word. Names act as keys: lookups return the
 * first equal name, and create and rename refuse a name in use. Callers hold the Schowek objects
 * themselves, and positions shift after a delete. For example, Kuchnia holding words 1 and 5 is
 * saved as [["Kuchnia",1,5]].
 */
package com.tornero.schowekManagement;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The one list of clipboards. Every change is saved to the app's SharedPreferences as a JSON
 * array of [name, wordId, wordId, ...] arrays, and load reads that back.
 */
public class SchowekManager {
	private static final String PREFS = "schowki";
	/**
	 * Created eagerly. The list is empty until load runs.
	 */
	private static final SchowekManager schowekManager = new SchowekManager();
	private ArrayList<Schowek> schowki = new ArrayList<Schowek>();

	public static SchowekManager getSchowekManager() {
		return schowekManager;
	}

	public int getNumberOfSchowek() {
		return schowki.size();
	}

	public Schowek getSchowekAt(int n) {
		return schowki.get(n);
	}

	/**
	 * Returns null when no clipboard has that name.
	 */
	public Schowek getSchowekByName(String nazwa) {
		// Matching uses equals, so it is case-sensitive: "kuchnia" and "Kuchnia" are different
		// names.
		for (Schowek s : schowki)
			if (s.getNazwa().equals(nazwa))
				return s;
		return null;
	}

	/**
	 * Returns null when the name is taken.
	 */
	public Schowek createSchowek(Context context, String nazwa) {
		// Only duplicates are refused here; a blank name passes.
		if (getSchowekByName(nazwa) != null)
			return null;
		Schowek s = new Schowek(nazwa);
		schowki.add(s);
		save(context);
		return s;
	}

	public boolean deleteSchowek(Context context, String nazwa) {
		// With no match, remove(null) returns false and changes nothing, but the list is still
		// saved.
		boolean res = schowki.remove(getSchowekByName(nazwa));
		save(context);
		return res;
	}

	/**
	 * Returns false when the new name is taken or no clipboard has the old one.
	 */
	public boolean renameSchowek(Context context, String nazwa, String nowaNazwa) {
		Schowek s = getSchowekByName(nazwa);
		// Renaming to the current name returns false, because the clipboard itself holds that
		// name.
		if (s == null || getSchowekByName(nowaNazwa) != null)
			return false;
		s.setNazwa(nowaNazwa);
		save(context);
		return true;
	}

	public void addWord(Context context, Schowek s, int wordId) {
		// The same id can be added again, and it is then counted twice.
		s.wordIds.add(wordId);
		save(context);
	}

	private void save(Context context) {
		JSONArray all = new JSONArray();
		for (Schowek s : schowki) {
			JSONArray a = new JSONArray();
			a.put(s.getNazwa());
			for (int id : s.wordIds)
				a.put(id);
			all.put(a);
		}
		// apply updates the in-memory preferences at once and writes the file later, so a load
		// later in the same process already sees the change.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREFS, all.toString()).apply();
	}

	/**
	 * Replaces the list with the saved clipboards.
	 */
	public void load(Context context) {
		// Cleared first, so a second load never duplicates clipboards.
		schowki.clear();
		try {
			// With nothing saved, the default "[]" yields no clipboards.
			JSONArray all = new JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS, "[]"));
			for (int n = 0; n < all.length(); n++) {
				JSONArray a = all.getJSONArray(n);
				Schowek s = new Schowek(a.getString(0));
				// Index 0 holds the name, and the word ids follow it.
				for (int i = 1; i < a.length(); i++)
					s.wordIds.add(a.getInt(i));
				schowki.add(s);
			}
		} catch (JSONException e) {
			// Unreadable saved data leaves the clipboards read so far.
		}
	}
}
