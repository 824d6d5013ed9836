/*
 * Every screen extends this activity to share one options menu and one Back behaviour. A tap on
 * the option button registers that button for a context menu and opens the menu at once.
 * onCreateContextMenu fills the menu only for that button, and onContextItemSelected routes its
 * three items to CommunicationController. showPanel builds the common list layout, which each
 * subclass fills with its own adapter.
 */
package com.tornero;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bridge.starter.Starter;

import com.tornero.controllers.CommunicationController;
import com.tornero.controllers.ListPanelController;
import com.tornero.database.DataBase;

/**
 * The base of every screen: the option button's menu (home, find, settings), the language
 * button, Back, and the review prompt's counters.
 */
public class GeneralActivity extends Activity {
	/**
	 * Counted category taps since the review prompt was last shown.
	 */
	public static int rvcounter = 0;
	/**
	 * The review prompt is shown while this holds; Yes in it clears it.
	 */
	public static boolean rv = true;
	/**
	 * Set when the field is initialized, before onCreate. getStarter ignores the context, so the
	 * activity is not yet used there.
	 */
	protected Starter st = Starter.getStarter(this);
	/**
	 * Every mrvCounter-th counted category tap shows the review prompt.
	 */
	protected int mrvCounter = 10;

	/**
	 * The option button's android:onClick.
	 */
	public void showOptions(View v) {
		// The button is registered on its first tap rather than in onCreate. openContextMenu then
		// shows the menu without a long-press.
		registerForContextMenu(v);
		openContextMenu(v);
	}

	/**
	 * The language button's android:onClick.
	 */
	public void changeLanguage(View v) {
		new ListPanelController().goChangeLanguage(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Only the option button gets the options menu. WordListPanel adds its row items first and
		// then calls this, and for a row this adds nothing.
		if (v.getId() == st.getPanelOptionButton())
			getMenuInflater().inflate(st.getOptionsMenu(), menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Items are matched against Starter's ids. Unmatched items go to the superclass, whose
		// result is returned, while the three handled items report true.
		if (item.getItemId() == st.getMenuHome())
			CommunicationController.goHome(this);
		else if (item.getItemId() == st.getMenuFind())
			CommunicationController.goFind(this);
		else if (item.getItemId() == st.getMenuSettings())
			CommunicationController.goSettings(this);
		else
			return super.onContextItemSelected(item);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Replaces the default finish with goBack, which also leaves search mode before finishing.
		CommunicationController.goBack(this);
	}

	/**
	 * Shows the panel layout with the given header and rows, and the language button labelled by
	 * the current direction.
	 */
	protected ListView showPanel(CharSequence header, ListAdapter adapter) {
		// Replaces the whole content view, so views looked up before this call no longer show. The
		// language label is a boxed resource id chosen by direction, and it reaches setText(int).
		setContentView(st.getCategoryLayout());
		((TextView) findViewById(st.getThemeText())).setText(header);
		((Button) findViewById(st.getPanelZJutton()))
				.setText(DataBase.getDataBase().isTrybAngielskoPolski() ? st.getSMLang() : st.getSSLang());
		// Returned so the caller can map a tapped row back to its position with
		// getPositionForView.
		ListView lw = (ListView) findViewById(st.getCategoryListPanelListview());
		lw.setAdapter(adapter);
		return lw;
	}
}
