/*
 * Static helpers that every screen calls to start another screen by class name and to show the
 * app's dialogs. goFind and goSettings change search state held in DataBase, namely the phrase,
 * the mode and the whole-phrase option, which later screens read. goBack clears search mode before
 * finishing. showReviewDialog clears GeneralActivity.rv when the user agrees.
 */
package com.tornero.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bridge.starter.Starter;

import com.tornero.GeneralActivity;
import com.tornero.MainActivity;
import com.tornero.database.DataBase;
import com.tornero.listpanels.WordListPanel;

/**
 * Moves between the screens and shows the shared dialogs.
 */
public class CommunicationController {

	/**
	 * Starts the named activity in this app's package. Callers build the name with getName, so it
	 * is fully qualified.
	 */
	public static void changeViews(Activity activity, String className) {
		activity.startActivity(new Intent().setClassName(activity, className));
	}

	/**
	 * Back to the theme list, closing the screens above it.
	 */
	public static void goHome(Activity activity) {
		// CLEAR_TOP finishes the activities above an existing MainActivity in the task. If there
		// is none, a new one starts.
		activity.startActivity(new Intent().setClassName(activity, MainActivity.class.getName())
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	/**
	 * Asks for a phrase and opens the words that match it, or says that none does.
	 */
	public static void goFind(final Activity activity) {
		final Starter st = Starter.getStarter(activity);
		// Uses the full-screen platform theme, and setInputDialogSize then fits the window to the
		// screen's width.
		final Dialog inputDialog = new Dialog(activity, android.R.style.Theme);
		inputDialog.setContentView(st.getInputDialog());
		MainActivity.setInputDialogSize(inputDialog, st);
		inputDialog.setTitle(activity.getString(st.getSMenuFind()));
		((TextView) inputDialog.findViewById(st.getTextView1())).setText(activity.getString(st.getSFindLabel()));
		final EditText edit = (EditText) inputDialog.findViewById(st.getEt1());
		inputDialog.findViewById(st.getInputTextButtonOk()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String value = edit.getText().toString();
				DataBase db = DataBase.getDataBase();
				// The dialog closes before the value is checked, so after an empty entry the user
				// must open Find again.
				inputDialog.dismiss();
				// A phrase of only spaces counts as empty. For example "   " shows the
				// at-least-one-character message, but a non-blank value is stored and searched
				// untrimmed.
				if (value.trim().equals("")) {
					showInfoDialog(activity, activity.getString(st.getSCategoryPanelCoNajmniejJedenznak()),
							activity.getString(st.getSCategoryPanelKomunikat()));
					return;
				}
				// searchIfAny reads lastSearchString. With no match the current results stay.
				db.lastSearchString = value;
				if (ListPanelController.searchIfAny(value)) {
					// Both flags are set before the word list starts, so they are already in place
					// when that screen's onCreate runs.
					db.searchMode = true;
					db.searchRealised = false;
					changeViews(activity, WordListPanel.class.getName());
				} else {
					showInfoDialog(activity, activity.getString(st.getSFindNicNieZnaleziono()),
							activity.getString(st.getSCategoryPanelKomunikat()));
				}
			}
		});
		// Cancel only closes the dialog; no search state changes.
		inputDialog.findViewById(st.getInputTextDialogCancel()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				inputDialog.dismiss();
			}
		});
		inputDialog.show();
	}

	/**
	 * Switches whole-phrase search on and off.
	 */
	public static void goSettings(Activity activity) {
		Starter st = Starter.getStarter(activity);
		// The box starts from searchCalaFraza, and each tick writes DataBase at once. There is no
		// cancel button, and OK only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(activity.getString(st.getSMenuSettings()))
				.setMultiChoiceItems(new String[] { activity.getString(st.getSSettingsCalaFraza()) },
						new boolean[] { DataBase.getDataBase().searchCalaFraza },
						new DialogInterface.OnMultiChoiceClickListener() {
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								DataBase.getDataBase().searchCalaFraza = isChecked;
							}
						})
				.setPositiveButton(activity.getString(st.getSDialogOk()), null).show();
	}

	/**
	 * Leaves search mode and closes the screen, so the screen below resolves its own rows again.
	 */
	public static void goBack(Activity activity) {
		// Cleared on every Back, even when search mode was off. The flag is global, so a search
		// ends at the first Back from any screen.
		DataBase.getDataBase().searchMode = false;
		activity.finish();
	}

	/**
	 * The message comes before the title in the parameters. OK only closes the dialog.
	 */
	public static void showInfoDialog(Activity activity, String message, String title) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(activity.getString(Starter.getStarter(activity).getSDialogOk()), null).show();
	}

	/**
	 * Yes opens the app's store page and stops the prompt; No only closes it.
	 */
	public static void showReviewDialog(final Activity activity, String message, String title) {
		Starter st = Starter.getStarter(activity);
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(activity.getString(st.getSDialog_Yes()), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cleared before the store page is started, so the prompt stays off
						// whatever that start does.
						GeneralActivity.rv = false;
						// A market: URI naming this app's package.
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				}).setNegativeButton(activity.getString(st.getSDialogNo()), null).show();
	}
}
