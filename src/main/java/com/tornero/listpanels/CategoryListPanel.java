/*
 * Shows the list of categories for the current theme. For the clipboard ("Schowek") theme it also
 * lets the user create, rename and delete entries. Menu and dialog handlers don't do that work
 * themselves: they set a static flag and call controller.refresh. onCreate then reads each flag,
 * deletes the entry or opens the input dialog, and clears the flag. contextWord carries the name
 * of the long-pressed row between those steps. Tapping a row stores its position as the current
 * category and switches to WordListPanel.
 */
package com.tornero.listpanels;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bridge.starter.Starter;

import com.tornero.GeneralActivity;
import com.tornero.MainActivity;
import com.tornero.controllers.CommunicationController;
import com.tornero.controllers.ListPanelController;
import com.tornero.database.DataBase;
import com.tornero.schowekManagement.Schowek;
import com.tornero.schowekManagement.SchowekManager;

public class CategoryListPanel extends GeneralActivity implements AdapterView.OnItemClickListener{      
	private CustomArrayAdapter adapter;
	private ListPanelController controller = new ListPanelController();
	private DataBase db = DataBase.getDataBase();
	/**
	 * Text of the row whose context menu was last opened. It is static so the delete and rename
	 * steps in a later onCreate can still read it.
	 */
	private static String contextWord = "";
	//wciśnięto pop-up i trzeba wyskoczyc po zamknięciu dialogu
	public static boolean backAfterDialog = false;
	/**
	 * Set from the context menu and consumed once by onCreate, which resets it to false after
	 * opening the rename dialog.
	 */
	private static boolean renameSchowek = false;
	private static boolean removeSchowek = false;
	/**
	 * Set by button100 and by the empty-clipboard dialog's Yes button, then cleared once the input
	 * dialog is shown. While it is true, the empty-list prompt below is skipped, so the two
	 * dialogs never stack.
	 */
	public static boolean createNewSchowek = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        db.setLevel(DataBase.CATEGORY_LEVEL); 
        setContentView(st.getCategoryLayout());
        ListView lw = (ListView)findViewById(st.getCategoryListPanelListview()); 
        // The add button appears only in the clipboard theme. Because the advice flag is a static
        // field that is cleared right away, the hint toast appears once per process rather than on
        // every onCreate.
        if(db.getCurrentThemeID() == DataBase.SCHOWEK_THEME_ID) {
			findViewById(st.getButton100()).setVisibility(View.VISIBLE);
			if(DataBase.showAdviceOnSchowekList) {
				Toast.makeText(this, getString(st.getSAdwice1()), 1000).show();
				DataBase.showAdviceOnSchowekList = false;
			}
		} else {
			findViewById(st.getButton100()).setVisibility(View.GONE);
		}
        
        // An empty clipboard list prompts the user. Yes sets createNewSchowek so the next onCreate
        // opens the input dialog, and No goes home.
        if(db.getCurrentThemeID() == DataBase.SCHOWEK_THEME_ID && controller.getStringToDisplay(this).length == 0 && !createNewSchowek){
    		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which) {
    		        switch (which){
    		        case DialogInterface.BUTTON_POSITIVE:
    		            createNewSchowek = true;
    		            controller.refresh(CategoryListPanel.this);
    		            break;
    		        case DialogInterface.BUTTON_NEGATIVE:
    		        	controller.goHome(CategoryListPanel.this);
    		            break;
    		        }
    		    }
    		};
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage(getResources().getString(st.getSCategoryListPanelPustyschowek())).setPositiveButton(getResources().getString(st.getSDialog_Yes()), dialogClickListener)
    		    .setNegativeButton(getResources().getString(st.getSDialogNo()), dialogClickListener).show();
        }
        
        // Deletion runs before the adapter is built further down, so the removed name is no longer
        // listed. If nothing is left to show, a further refresh follows. A failed delete only
        // shows a message.
        if(removeSchowek){
        	boolean res = SchowekManager.getSchowekManager().deleteSchowek(this, contextWord);
        	if(res){
        		if(controller.getStringToDisplay(this).length == 0){
        			controller.refresh(this);
        		}
        	} else {
    			CommunicationController.showInfoDialog(this, getResources().getString(st.getSCategoryPanelNieMoznaUsunac()), getResources().getString(st.getSCategoryPanelKomunikat()));
        	}
        	removeSchowek = false;
        } 
        
        if(createNewSchowek){
			Dialog inputDialog = new Dialog(this, android.R.style.Theme);
			inputDialog.setContentView(st.getInputDialog());
			MainActivity.setInputDialogSize(inputDialog, st);
			Button bok=(Button)inputDialog.findViewById(st.getInputTextButtonOk());
			Button bcancel=(Button)inputDialog.findViewById(st.getInputTextDialogCancel());
			TextView tw = ((TextView)inputDialog.findViewById(st.getTextView1()));
			tw.setText(getString(st.getSLabelNazwaSchowka()));
			final EditText edit = (EditText)inputDialog.findViewById(st.getEt1());
			inputDialog.setTitle(getString(st.getSPopupAdd()));
			bok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Line breaks become spaces, so the name stays on one line. Blank input shows
					// the "at least one character" message and leaves s null. The later else-if
					// also requires non-blank input, so blank input never gets a second message.
					String value = edit.getText().toString().trim().replaceAll( "[\r\n]"," " );
					Schowek s = null;
					if(!value.trim().equals("")){
						s = SchowekManager.getSchowekManager().createSchowek(CategoryListPanel.this, value);
					} else {
		    			CommunicationController.showInfoDialog(CategoryListPanel.this, getResources().getString(st.getSCategoryPanelCoNajmniejJedenznak()), getResources().getString(st.getSCategoryPanelKomunikat()));
					}
					// For non-blank input, a null from createSchowek is reported as "already
					// exists" in the else-if branch.
					if(s != null){
						//utworzono schowek
						//sprawdza czy trzeba wyskoczyć po utworzeniu schowka
						if(backAfterDialog){
							backAfterDialog = false;
							finish();
						} else {
							//przeładowanie
							controller.refresh(CategoryListPanel.this);
						}
					} else if(!value.trim().equals("")) {
		    			CommunicationController.showInfoDialog(CategoryListPanel.this, getResources().getString(st.getSCategoryPanelSchowekIstnieje()), getResources().getString(st.getSCategoryPanelKomunikat()));
					}
					inputDialog.dismiss();
				}	
			});
			bcancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					inputDialog.dismiss();
					if(backAfterDialog){
						backAfterDialog = false;
						finish();
					}
				}          
			});
			inputDialog.show();            
			edit.setSelected(true);
			// The flag is cleared as soon as the dialog is shown, so a later onCreate won't open
			// the dialog again.
			createNewSchowek = false;
        }     
   
        if(renameSchowek){
			Dialog inputDialog = new Dialog(this, android.R.style.Theme);
			inputDialog.setContentView(st.getInputDialog());
			MainActivity.setInputDialogSize(inputDialog, st);
			Button bok=(Button)inputDialog.findViewById(st.getInputTextButtonOk());
			Button bcancel=(Button)inputDialog.findViewById(st.getInputTextDialogCancel());
			// The field is pre-filled with the current name, taken from contextWord.
			final EditText edit = (EditText)inputDialog.findViewById(st.getEt1());
			edit.setText(contextWord);
			TextView tw = ((TextView)inputDialog.findViewById(st.getTextView1()));
			tw.setText(getString(st.getSDialogRenameLabel()));
			inputDialog.setTitle(getString(st.getSPopupRename()));
			bok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String value = edit.getText().toString().trim().replaceAll( "[\r\n]"," " );
					boolean s = false;
					if(!value.trim().equals("")){
						Schowek sch = SchowekManager.getSchowekManager().getSchowekByName(contextWord);
						// An unchanged name skips renameSchowek and leaves s false. The else-if
						// then also excludes value equal to contextWord, so no message appears.
						// For example, with contextWord "Verbs", OK on "Verbs" just closes the
						// dialog. "Nouns" with a false return shows "already exists".
						if(!sch.getNazwa().equals(value)){
							//zmiana nazwy schowka, który istnieje lub ma zaostać zrenamowany
							//trzeba zmienić nazwę, ponieważ nazwa nie jest taka sama jak ta z dialog edittext
							s = SchowekManager.getSchowekManager().renameSchowek(CategoryListPanel.this, contextWord, value);
						}
					} else {
		    			CommunicationController.showInfoDialog(CategoryListPanel.this, getResources().getString(st.getSCategoryPanelCoNajmniejJedenznak()), getResources().getString(st.getSCategoryPanelKomunikat()));
					}
					if(s){
		    			CommunicationController.showInfoDialog(CategoryListPanel.this, getResources().getString(st.getSCategoryPanelZmienionoNazweSchowka()), getResources().getString(st.getSCategoryPanelKomunikat()));
			            //przeładowanie
						controller.refresh(CategoryListPanel.this);
					} else if(!value.trim().equals("") && !value.equals(contextWord)) {
		    			CommunicationController.showInfoDialog(CategoryListPanel.this, getResources().getString(st.getSCategoryPanelSchowekIstnieje()), getResources().getString(st.getSCategoryPanelKomunikat()));
					}
					inputDialog.dismiss();
				}	
			});
			bcancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					inputDialog.dismiss();
				}          
			});
			inputDialog.show();            
			edit.setSelected(true);
			renameSchowek = false;
        }
        
		// The language button's label depends on the current translation direction.
		Button zj = (Button)findViewById(st.getPanelZJutton());
		if(DataBase.getDataBase().isTrybAngielskoPolski())
			zj.setText(st.getSMLang().intValue());
		else
			zj.setText(st.getSSLang().intValue());
		
        TextView bt = (TextView)findViewById(st.getThemeText());            
        bt.setText(controller.getCurrentThemeName(this));
		// The adapter is filled only after the delete, create and rename steps above, so it
		// reflects their results.
		lw.setAdapter(adapter = new CustomArrayAdapter(this,st.getItemLayout(), controller.getStringToDisplay(this)));
		lw.setTextFilterEnabled(false);
		lw.setOnItemClickListener(this);
		ColorDrawable divcolor = new ColorDrawable(Color.DKGRAY);
		lw.setDivider(divcolor);
		// The divider height is 0, so no line is drawn between rows. The alternating row colours
		// separate them instead.
		lw.setDividerHeight(0);
	}
	
	/**
	 * Doesn't open the dialog itself: it sets the flag and refreshes, leaving the create dialog to
	 * onCreate.
	 */
	public void button100(View w){
		createNewSchowek = true;
		controller.refresh(this);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {        
	  // Removing a clipboard entry that holds words asks for confirmation first, and Yes sets
	  // removeSchowek and refreshes. An entry with zero words is flagged for removal at once. Both
	  // paths end in the delete step of onCreate, which uses contextWord.
	  if (item.getItemId() == st.getS_Remove()) {
			DialogInterface.OnClickListener dialogClickListener =  new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	removeSchowek = true;
			        	controller.refresh(CategoryListPanel.this);
			            break;
			        case DialogInterface.BUTTON_NEGATIVE:
			            break;
			        }
			    }
			};
			if(SchowekManager.getSchowekManager().getSchowekByName(contextWord).getNumberOfWords() > 0){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(st.getSDialogCzyUsunacPusty())).setPositiveButton(getResources().getString(st.getSDialog_Yes()), dialogClickListener)
				    .setNegativeButton(getResources().getString(st.getSDialogNo()), dialogClickListener).show();
			} else {
				removeSchowek = true;
				controller.refresh(this);
			}
		} else if(item.getItemId() == st.getS_Rename()){
			renameSchowek = true;
			controller.refresh(this);
		} else {
	        // Unrecognised items are passed to the superclass, but the method returns true in
	        // every case.
	        super.onContextItemSelected(item);
	    }
	    return true;
	}
	
	/**
	 * The options button gets the superclass menu. Any other view is treated as a list row: its
	 * text becomes contextWord and the menu header, which relies on the row view being a TextView.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		boolean isSettingsMenu = false;
		if(v == findViewById(st.getPanelOptionButton())) isSettingsMenu = true;
		
		if(isSettingsMenu){
	        super.onCreateContextMenu(menu, v, menuInfo);
		} else {
			MenuInflater inflater = getMenuInflater();
		    inflater.inflate(st.getSchowekContextMenu(), menu);
			contextWord = ((TextView)v).getText().toString();
			menu.setHeaderTitle(contextWord);  
	        super.onCreateContextMenu(menu, v, menuInfo);
		}
	}
	
	/**
	 * Colours rows alternately by position. Even rows (0, 2, …) get rgb(203,222,228) and odd rows
	 * get rgb(233,244,248). Rows get a context menu only when the current theme is the clipboard,
	 * so other themes offer no long-press actions.
	 */
	private class CustomArrayAdapter extends ArrayAdapter<String>{
		public CustomArrayAdapter(CategoryListPanel categoryListPanel, int itemlayout, String[] stringToDisplay) {
			super(categoryListPanel, itemlayout , stringToDisplay);
		}
		public View getView(int position, View convertView, ViewGroup parent){
			final View v=super.getView(position,convertView,parent);
			if(position%2==0){
				v.setBackgroundColor(Color.rgb(203, 222, 228));
			}
			else{
				v.setBackgroundColor(Color.rgb(233, 244, 248));
			}
            if(db.getCurrentThemeID() == DataBase.SCHOWEK_THEME_ID){
            	CategoryListPanel.this.registerForContextMenu(v);          	
            }
			return v;
		}
	}    
	
	/**
	 * Each call raises the shared counter. Once it reaches mrvCounter, while rv is set and
	 * Starter.shop isn't 2, the counter resets and the review dialog is shown instead of opening
	 * the category, so that tap doesn't navigate. Otherwise the row's list position becomes the
	 * current category ID.
	 */
	public void onItemClicked(View v){
		GeneralActivity.rvcounter ++;
		if(GeneralActivity.rvcounter >= mrvCounter && GeneralActivity.rv && Starter.shop!=2){
			GeneralActivity.rvcounter = 0;
			CommunicationController.showReviewDialog(
					CategoryListPanel.this, getResources().getString(st.getSRegistrationIntro3()), 
					getResources().getString(st.getSRegistrationTitle3()));
		} else {
			ListView lw=(ListView)findViewById(st.getCategoryListPanelListview());
			db.setCurrentCategoryID(lw.getPositionForView(v)); 
			CommunicationController.changeViews(this, WordListPanel.class.getName()); 
		}
	}
	
	/**
	 * This is the handler registered on the ListView in onCreate. It uses the adapter position as
	 * the category ID directly and skips the review counter that onItemClicked keeps.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		db.setCurrentCategoryID(position);
		CommunicationController.changeViews(this, WordListPanel.class.getName());
	}	

}
