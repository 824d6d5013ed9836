/*
 * One entry of the base that answers in the current direction. getSlowo and getTlumaczenie read
 * DataBase's direction on every call, so the same object gives the pair the other way round after
 * the direction flips. The transcription, synonym and example come back as given, in either
 * direction.
 */
package com.tornero.database;

/**
 * One word of the base: the main-language form (mn), its Polish translation (sn), synonym,
 * example and transcription. idKat and idTem are the category and theme ids read from the file.
 */
public class Word {
	public int idKat;
	public int idTem;
	private int id;
	private String mn;
	private String sn;
	private String syn;
	private String prz;
	private String tr;

	public Word(int id, int categoryPos, int themePos, String mn, String sn, String syn, String prz, String tr,
			int st, int ln) {
		this.id = id;
		this.mn = mn;
		this.sn = sn;
		this.syn = syn;
		this.prz = prz;
		this.tr = tr;
	}

	public int getId() {
		return id;
	}

	public int getIdTematu() {
		return idTem;
	}

	/**
	 * The word in the language being translated from: mn while trybAngielskoPolski, else sn.
	 */
	public String getSlowo() {
		return DataBase.getDataBase().isTrybAngielskoPolski() ? mn : sn;
	}

	/**
	 * Always the other side of getSlowo. For example, with mn "chat" and sn "kot",
	 * trybAngielskoPolski on gives "kot", and off gives "chat".
	 */
	public String getTlumaczenie() {
		return DataBase.getDataBase().isTrybAngielskoPolski() ? sn : mn;
	}

	public String getTranskrypcja() {
		return tr;
	}

	public String getSynonim() {
		return syn;
	}

	public String getPrzyklad() {
		return prz;
	}
}
