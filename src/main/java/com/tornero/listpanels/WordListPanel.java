/*
 * Lists words at word level, taking its header, rows and per-row data by position from
 * ListPanelController. A row tap gathers the word's non-empty details into one info dialog titled
 * with the row text. A long-press builds a menu from SchowekManager's current clipboards. Picking
 * a clipboard adds the row's word id to it, and picking the last item goes to CategoryListPanel to
 * create a clipboard first.
 */
package com.tornero.listpanels;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tornero.GeneralActivity;
import com.tornero.controllers.CommunicationController;
import com.tornero.controllers.ListPanelController;
import com.tornero.database.DataBase;
import com.tornero.schowekManagement.SchowekManager;

/**
 * The words of a category, of a theme's all row, of a clipboard, or of a search. A tap shows a
 * word's details; outside the clipboards a long-press adds it to a clipboard.
 */
public class WordListPanel extends GeneralActivity {
	private ListPanelController controller = new ListPanelController();
	private ListView lw;
	/**
	 * The row whose context menu was opened last.
	 */
	private int contextPosition;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataBase.getDataBase().setLevel(DataBase.WORD_LEVEL);
		lw = showPanel(controller.getCurrentCategoryName(this),
				new ArrayAdapter<String>(this, st.getItemLayout(), controller.getStringToDisplay(this)) {
					// Rows are registered as the adapter builds them. In a clipboard no row is
					// registered, so a long-press there opens nothing.
					public View getView(int position, View convertView, ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						if (!controller.isSchowek())
							registerForContextMenu(v);
						return v;
					}
				});
	}

	/**
	 * A row's android:onClick: the word's translation, transcription, synonym and example.
	 */
	public void onItemClicked(View v) {
		int p = lw.getPositionForView(v);
		StringBuilder sb = new StringBuilder();
		// Null or empty parts are skipped, and trim drops the final newline. For example, a word
		// with no synonym gives three lines: translation, transcription, example.
		for (String s : new String[] { controller.getTranslationAt(p), controller.getTranscriptionAt(p),
				controller.getSynonimeAt(p), controller.getExampleAt(p) })
			if (s != null && s.length() > 0)
				sb.append(s).append('\n');
		// The title is the tapped row's own text, the word as displayed.
		CommunicationController.showInfoDialog(this, sb.toString().trim(), ((TextView) v).getText().toString());
	}

	/**
	 * A word's menu lists the clipboards, under their positions as item ids, and then a new
	 * clipboard, under the next id.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The option button keeps GeneralActivity's options menu; every other view registered here
		// is a word row.
		if (v.getId() != st.getPanelOptionButton()) {
			// Saved here because onContextItemSelected gets only the item, not the row.
			contextPosition = lw.getPositionForView(v);
			menu.setHeaderTitle(getString(st.getSPopupDodajDoSchowka()));
			SchowekManager sm = SchowekManager.getSchowekManager();
			// The <= adds one item past the clipboards. With two clipboards, ids 0 and 1 name them
			// and id 2 is the new-clipboard item.
			for (int n = 0; n <= sm.getNumberOfSchowek(); n++)
				menu.add(Menu.NONE, n, n, n < sm.getNumberOfSchowek() ? sm.getSchowekAt(n).getNazwa()
						: getString(st.getSPopupAdd()));
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	public boolean onContextItemSelected(MenuItem item) {
		SchowekManager sm = SchowekManager.getSchowekManager();
		// The count is read again here and matches the menu only while no clipboard has been added
		// or removed since the menu was built. Any other id goes to the superclass, which handles
		// the options menu.
		if (item.getItemId() < sm.getNumberOfSchowek()) {
			sm.addWord(this, sm.getSchowekAt(item.getItemId()), controller.getWordIdAt(contextPosition));
		} else if (item.getItemId() == sm.getNumberOfSchowek()) {
			// CategoryListPanel shows the create dialog and, after it, returns here.
			CategoryListPanel.createNewSchowek = true;
			// Set before the screen starts, so it is in place when CategoryListPanel is created.
			CategoryListPanel.backAfterDialog = true;
			CommunicationController.changeViews(this, CategoryListPanel.class.getName());
		} else {
			return super.onContextItemSelected(item);
		}
		return true;
	}
}
