/*
 * The entry screen. On a create while the base is marked unloaded, it reads the word base from the
 * bundled asset and restores the clipboards. It then sets the theme level and lists the rows that
 * ListPanelController gives. A row tap stores that row's position as the current theme and opens
 * CategoryListPanel.
 */
package com.tornero;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bridge.starter.Starter;

import com.tornero.controllers.CommunicationController;
import com.tornero.controllers.ListPanelController;
import com.tornero.database.DataBase;
import com.tornero.listpanels.CategoryListPanel;
import com.tornero.schowekManagement.SchowekManager;

import java.io.InputStream;

/**
 * The start: loads the word base and the saved clipboards once, then lists the themes and the
 * clipboards row.
 */
public class MainActivity extends GeneralActivity {
	private ListPanelController controller = new ListPanelController();
	private DataBase db = DataBase.getDataBase();
	private ListView lw;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isLoaded guards both loads, so coming back here neither rereads the asset nor replaces
		// the clipboards in memory. If reading fails, isLoaded stays false, so the next create
		// tries both again.
		if (!db.isLoaded) {
			try (InputStream in = getAssets().open("baza.bin")) {
				db.loadDatabaseFromBINFile(this, in);
				db.isLoaded = true;
			} catch (Exception e) {
				Log.i("ERROR", "Brak bazy słów");
			}
			SchowekManager.getSchowekManager().load(this);
		}
		db.setLevel(DataBase.THEME_LEVEL);
		lw = showPanel(getString(st.getAppName()),
				new ArrayAdapter<String>(this, st.getItemLayout(), controller.getStringToDisplay(this)));
	}

	/**
	 * A row's android:onClick. The clipboards row comes after the themes, at the clipboard
	 * theme's position.
	 */
	public void onItemClicked(View v) {
		// With the fourteen themes of the tests at positions 0 to 13, the clipboards row is
		// position 14.
		db.setCurrentThemeID(lw.getPositionForView(v));
		CommunicationController.changeViews(this, CategoryListPanel.class.getName());
	}

	/**
	 * The Starter argument is not used. The dialog takes the screen's width and is as tall as its
	 * content.
	 */
	public static void setInputDialogSize(Dialog dialog, Starter st) {
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
