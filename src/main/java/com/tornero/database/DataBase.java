/*
 * Holds the dictionary in memory as a single shared instance: themes contain categories and
 * categories contain words, and each word is also kept in an id map and in one flat list.
 * loadDatabaseFromBINFile fills all three from a binary stream. The instance also holds navigation
 * state (level and current theme, category and word ids) and search flags, which list controllers
 * read and change. The current theme and category ids are used directly as list indices, so ids
 * must match positions.
 */
package com.tornero.database;

import android.app.Activity;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class DataBase {
	public static final int CATEGORY_LEVEL = 1;
	public static final int THEME_LEVEL = 0;
	public static final int WORD_LEVEL = 2;

	public static Locale LOCALE = Locale.FRANCE;	
	

	/**
	 * Created once when the class loads. Every caller shares this instance and its mutable state.
	 */
	private static final DataBase dataBase = new DataBase();

	public final static String PUSTE_SLOWO_ZNACZNIK = "";
	/**
	 * Replaced by the first int of the binary file on each load.
	 */
	public static int SCHOWEK_THEME_ID = 0;
	public static int DIALOG_THEME_ID = 13;
	public static int NUMBERS_ID = 8;
	public static int NUMBERS_CAT = 3;
	
	

	public static boolean showAdviceOnSchowekWordList = true;
	public static boolean showAdviceOnSchowekList = true;
	public static boolean showAdviceOnHome = false;
	
	
	public static String searchFrom = "";
	/**
	 * Static, yet also read through the instance; every screen sees one query string.
	 */
	public static String lastSearchString = "";
	

	private ArrayList<Theme> themes = new ArrayList<Theme>();
	/**
	 * Maps word id to Word. If two words share an id, the later one replaces the earlier here, but
	 * both stay in wordList.
	 */
	private HashMap<Integer,Word> wordSet = new HashMap<Integer,Word>();
	private ArrayList<Word> wordList = new ArrayList<Word>();
	
	private int currentThemeID = 0;
	private int currentCategoryID = 0;
	private int currentWordID = 0;
	private int level = 0;
	private boolean trybAngielskoPolski = true;
	public boolean searchMode = false;
	public boolean searchRealised = false;
	public boolean searchCalaFraza = false;
	public boolean isLoaded = false;

	public boolean isWszystkieCategory()
	{
		// True when the category id is one past the last real category, for example 5 in a theme
		// with 5 categories, unless the theme is the dialog one. Callers check it before
		// getCurrentCategory, since that id has no category behind it.
		return currentCategoryID == getCurrentTheme().getNumberOfCategories()
				&& currentThemeID != DIALOG_THEME_ID;
	}

	public void addTheme(Theme c) {
		themes.add(c);
	}

	/**
	 * Sums word counts over every category of every theme, walking the tree rather than wordList.
	 */
	public int getNumberOfWords() {
		int l = 0;
		for (int t = 0; t < getNumberOfThemes(); t++) {
			Theme tem = getThemeAt(t);
			for (int c = 0; c < tem.getNumberOfCategories(); c++) {
				Category cat = tem.getCategoryAt(c);
				l += cat.getNumberOfWords();
			}
		}
		return l;
	}

    /**
     * Each string is prefixed by a signed 16-bit length. -1 yields null, 0 yields "", and a
     * positive n reads n bytes decoded as UTF-8, so n is at most 32767. Other negative lengths
     * make the array allocation throw.
     */
    public String readUTF8String(DataInputStream di) throws IOException {
        short strlen = di.readShort();
        String result;
        if ( strlen == -1 )
            result = null;
        else if ( strlen == 0 )
            result = "";
        else
        {
            byte[] data = new byte[strlen];
            di.readFully(data);
            result = new String( data, "UTF-8");
        }
        return result;
    }

	public void loadDatabaseFromBINFile(Activity activity, InputStream language1Stream) 
	{
		try
		{
			// Clears all three stores first, so reloading does not duplicate themes or words.
			themes.clear();
			wordSet.clear();
			wordList.clear();
			DataInputStream dis = new DataInputStream(language1Stream);		
			SCHOWEK_THEME_ID = dis.readInt();
			// The theme count is fixed at 14 and not read from the stream. Each theme gives an int
			// id, two strings and an int category count. Each category gives an int id, two
			// strings and an int word count.
			int numberOfThemes = 14;
			for(int i=0;i<numberOfThemes;i++)
			{
				int idT = dis.readInt();
				String mn = readUTF8String(dis);
				String sn = readUTF8String(dis);
				int k = dis.readInt();
				Theme temat = new Theme(idT, mn, sn );

				getDataBase().addTheme(temat);
				for(int j=0;j<k;j++)
				{
					int idK = dis.readInt();
					mn = readUTF8String(dis);
					sn = readUTF8String(dis);
					int s = dis.readInt();
					Category kategoria = new Category(idK, mn, sn);
					temat.addCategory(kategoria);
					for(int x=0;x<s ;x++)
					{
						// Each word record is an int id, five strings and two ints, read in this
						// order.
						int idS = dis.readInt();
						mn = readUTF8String(dis);
						sn = readUTF8String(dis);
						String syn = readUTF8String(dis);
						String prz = readUTF8String(dis);
						String tr = readUTF8String(dis);
						int st = dis.readInt();
						int ln = dis.readInt();		
						
						// The constructor receives the loop positions j and i, while idKat and
						// idTem are then set to the ids read from the file.
						Word slowo = new Word(idS, j, i, mn, sn, syn, prz, tr, st, ln);
						slowo.idKat = idK;
						slowo.idTem = idT;						
						kategoria.addWord(slowo);
						
						wordSet.put(slowo.getId(), slowo);

						getWordList().add(slowo);
					}
				}		
			}							
			
		
		}
		catch(Exception e)
		{
			// Any read or format error is logged and swallowed, and whatever was read before it
			// stays loaded.
			Log.i("ERROR","Wystąpił błąd");
		}
				
	}	

	public int getNumberOfThemes() {
		return themes.size();
	}

	public static DataBase getDataBase() {
		return dataBase;
	}
	
	public Word getWordById(int id)
	{
		return wordSet.get(id);
	}

	public void setthemes(ArrayList<Theme> themes) {
		this.themes = themes;
	}

	public ArrayList<Theme> getthemes() {
		return themes;
	}

	public Theme getThemeAt(int n) {
		return themes.get(n);
	}

	/**
	 * @param currentThemeID
	 *            the currentThemeID to set
	 */
	public void setCurrentThemeID(int currentThemeID) {
		this.currentThemeID = currentThemeID;
	}

	/**
	 * @return the currentThemeID
	 */
	public int getCurrentThemeID() {
		return currentThemeID;
	}

	/**
	 * @return the currentTheme
	 */
	public Theme getCurrentTheme() {
		// Uses the current theme id as an index into themes.
		return getThemeAt(getCurrentThemeID());
	}

	/**
	 * @param currentCategoryID
	 *            the currentCategoryID to set
	 */
	public void setCurrentCategoryID(int currentCategoryID) {
		this.currentCategoryID = currentCategoryID;
	}

	/**
	 * @return the currentCategoryID
	 */
	public int getCurrentCategoryID() {
		return currentCategoryID;
	}

	/**
	 * @param currentWordID
	 *            the currentWordID to set
	 */
	public void setCurrentWordID(int currentWordID) {
		this.currentWordID = currentWordID;
	}

	/**
	 * @return the currentWordID
	 */
	public int getCurrentWordID() {
		return currentWordID;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @return the currentCategory
	 */
	public Category getCurrentCategory() {
		// The category id is an index within the current theme, so it must be below that theme's
		// category count.
		return getCurrentTheme().getCategoryAt(getCurrentCategoryID());
	}

	/**
	 * @param trybAngielskoPolski
	 *            the trybAngielskoPolski to set
	 */
	public void setTrybAngielskoPolski(boolean trybAngielskoPolski) {
		this.trybAngielskoPolski = trybAngielskoPolski;
	}

	/**
	 * @return the trybAngielskoPolski
	 */
	public boolean isTrybAngielskoPolski() {
		return trybAngielskoPolski;
	}

	/**
	 * @return the wordList
	 */
	public ArrayList<Word> getWordList() {
		return wordList;
	}

	public String getThemeNameAt(int id) {

		return themes.get(id).getNazwaTematu();
	}

	public String getCategoryNameAt(int idTem, int idCat) {
		return themes.get(idTem).getCategoryAt(idCat).getNazwaKategorii();
	}
}
