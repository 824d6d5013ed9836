/*
 * A clipboard keeps only word ids, in the order added, and looks each word up in DataBase when
 * asked, so words resolve only once the base is loaded. wordIds and setNazwa are package-private,
 * so changes go through this package, where SchowekManager saves after each one.
 */
package com.tornero.schowekManagement;

import com.tornero.database.DataBase;
import com.tornero.database.Word;

import java.util.ArrayList;

/**
 * A named clipboard of words, kept as word ids and resolved through DataBase.getWordById.
 */
public class Schowek {
	private String nazwa;
	ArrayList<Integer> wordIds = new ArrayList<Integer>();

	public Schowek(String nazwa) {
		this.nazwa = nazwa;
	}

	public String getNazwa() {
		return nazwa;
	}

	void setNazwa(String nazwa) {
		this.nazwa = nazwa;
	}

	public int getNumberOfWords() {
		return wordIds.size();
	}

	public Word getWordAt(int n) {
		return DataBase.getDataBase().getWordById(wordIds.get(n));
	}
}
