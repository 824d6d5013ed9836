/*
 * Maps every layout, menu, view id and string the screens use to its generated resource id, so the
 * screens ask a Starter for an id instead of naming the resource class. One shared instance comes
 * from getStarter. Each getter returns a constant, so the getters can be called in any order and
 * at any time. The static shop value sits beside the ids and starts at 0.
 */
package bridge.starter;

import android.content.Context;

import com.tornero.R;

/**
 * Hands the screens the app's resource ids, one getter a resource, named after it, and says
 * which store the app came from.
 */
public class Starter {
	/**
	 * The store the app came from. The review prompt is never shown for store 2.
	 */
	public static int shop = 0;
	/**
	 * Created by the first getStarter call and kept for the life of the process.
	 */
	private static Starter starter;

	/**
	 * The context is never used. Every call after the first returns the same instance, so an
	 * activity can take it in a field initializer, as GeneralActivity does.
	 */
	public static Starter getStarter(Context context) {
		if (starter == null)
			starter = new Starter();
		return starter;
	}

	/**
	 * Layout and menu ids. The category layout and the input dialog go to setContentView, the item
	 * layout goes to each list's ArrayAdapter, and the options menu goes to MenuInflater.inflate.
	 */
	public int getCategoryLayout() { return R.layout.category_layout; }
	public int getItemLayout() { return R.layout.item_layout; }
	public int getInputDialog() { return R.layout.input_dialog; }
	public int getSchowekContextMenu() { return R.menu.schowek_context_menu; }
	public int getOptionsMenu() { return R.menu.options_menu; }

	/**
	 * View and menu-item ids. Callers look these up with findViewById or compare them with
	 * View.getId and MenuItem.getItemId.
	 */
	public int getCategoryListPanelListview() { return R.id.categoryListPanelListview; }
	public int getButton100() { return R.id.button100; }
	public int getPanelZJutton() { return R.id.panelZJutton; }
	public int getPanelOptionButton() { return R.id.panelOptionButton; }
	public int getThemeText() { return R.id.themeText; }
	public int getInputTextButtonOk() { return R.id.inputTextButtonOk; }
	public int getInputTextDialogCancel() { return R.id.inputTextDialogCancel; }
	public int getTextView1() { return R.id.textView1; }
	public int getEt1() { return R.id.et1; }
	public int getS_Remove() { return R.id.s_Remove; }
	public int getS_Rename() { return R.id.s_Rename; }
	public int getMenuHome() { return R.id.menuHome; }
	public int getMenuFind() { return R.id.menuFind; }
	public int getMenuSettings() { return R.id.menuSettings; }

	/**
	 * These two are boxed, unlike the others. A caller that passes one to TextView.setText still
	 * reaches the int overload by unboxing, so the text is the resource's text and not the number.
	 */
	public Integer getSMLang() { return R.string.sMLang; }
	public Integer getSSLang() { return R.string.sSLang; }
	/**
	 * String ids, turned into text by the callers with Context.getString.
	 */
	public int getAppName() { return R.string.appName; }
	public int getSLabelSchowki() { return R.string.sLabelSchowki; }
	public int getSLabelSchowek() { return R.string.sLabelSchowek; }
	public int getSLabelAll() { return R.string.sLabelAll; }
	public int getSLabelSearchResult() { return R.string.sLabelSearchResult; }
	public int getSLabelNazwaSchowka() { return R.string.sLabelNazwaSchowka; }
	public int getSAdwice1() { return R.string.sAdwice1; }
	public int getSCategoryListPanelPustyschowek() { return R.string.sCategoryListPanelPustyschowek; }
	public int getSCategoryPanelNieMoznaUsunac() { return R.string.sCategoryPanelNieMoznaUsunac; }
	public int getSCategoryPanelKomunikat() { return R.string.sCategoryPanelKomunikat; }
	public int getSCategoryPanelCoNajmniejJedenznak() { return R.string.sCategoryPanelCoNajmniejJedenznak; }
	public int getSCategoryPanelSchowekIstnieje() { return R.string.sCategoryPanelSchowekIstnieje; }
	public int getSCategoryPanelZmienionoNazweSchowka() { return R.string.sCategoryPanelZmienionoNazweSchowka; }
	public int getSDialog_Yes() { return R.string.sDialog_Yes; }
	public int getSDialogNo() { return R.string.sDialogNo; }
	public int getSDialogOk() { return R.string.sDialogOk; }
	public int getSDialogRenameLabel() { return R.string.sDialogRenameLabel; }
	public int getSDialogCzyUsunacPusty() { return R.string.sDialogCzyUsunacPusty; }
	public int getSPopupAdd() { return R.string.sPopupAdd; }
	public int getSPopupRename() { return R.string.sPopupRename; }
	public int getSPopupDodajDoSchowka() { return R.string.sPopupDodajDoSchowka; }
	public int getSMenuFind() { return R.string.sMenuFind; }
	public int getSMenuSettings() { return R.string.sMenuSettings; }
	public int getSFindLabel() { return R.string.sFindLabel; }
	public int getSFindNicNieZnaleziono() { return R.string.sFindNicNieZnaleziono; }
	public int getSSettingsCalaFraza() { return R.string.sSettingsCalaFraza; }
	public int getSRegistrationIntro3() { return R.string.sRegistrationIntro3; }
	public int getSRegistrationTitle3() { return R.string.sRegistrationTitle3; }
}
