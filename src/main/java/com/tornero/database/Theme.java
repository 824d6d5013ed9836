/*
 * A named group of categories; the id passed to the constructor is not kept. getNazwaTematu picks
 * mn or sn on every call from DataBase's direction.
 */
package com.tornero.database;

import java.util.ArrayList;

public class Theme {
	private String mn;
	private String sn;
	private ArrayList<Category> categories = new ArrayList<Category>();

	public Theme(int id, String mn, String sn) {
		this.mn = mn;
		this.sn = sn;
	}

	public String getNazwaTematu() {
		return DataBase.getDataBase().isTrybAngielskoPolski() ? mn : sn;
	}

	public void addCategory(Category c) {
		categories.add(c);
	}

	public Category getCategoryAt(int n) {
		return categories.get(n);
	}

	public int getNumberOfCategories() {
		return categories.size();
	}

	/**
	 * A new list of the words of every category, category by category.
	 */
	public ArrayList<Word> getAllWords() {
		// The list is fresh on each call, but the Word objects in it are the ones the categories
		// hold.
		ArrayList<Word> all = new ArrayList<Word>();
		for (Category c : categories)
			for (int n = 0; n < c.getNumberOfWords(); n++)
				all.add(c.getWordAt(n));
		return all;
	}
}
