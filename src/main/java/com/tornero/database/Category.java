/*
 * A named group of words inside a theme, which keeps its words in the order added until sort is
 * called. Its name, like each word's text, is chosen on every call from DataBase's direction.
 * After the direction flips, the names switch at once, but the order from the last sort stays
 * until sort runs again.
 */
package com.tornero.database;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Category {
	private int id;
	private String mn;
	private String sn;
	private ArrayList<Word> words = new ArrayList<Word>();

	public Category(int id, String mn, String sn) {
		this.id = id;
		this.mn = mn;
		this.sn = sn;
	}

	public int getId() {
		return id;
	}

	public String getNazwaKategorii() {
		return DataBase.getDataBase().isTrybAngielskoPolski() ? mn : sn;
	}

	public void addWord(Word w) {
		words.add(w);
	}

	public Word getWordAt(int n) {
		return words.get(n);
	}

	public int getNumberOfWords() {
		return words.size();
	}

	/**
	 * Sorts the words by getSlowo, so the order follows the current direction, with the collation
	 * rules of DataBase.LOCALE (accented letters sort beside their base letters).
	 */
	public void sort() {
		final Collator collator = Collator.getInstance(DataBase.LOCALE);
		Collections.sort(words, new Comparator<Word>() {
			public int compare(Word a, Word b) {
				return collator.compare(a.getSlowo(), b.getSlowo());
			}
		});
	}
}
