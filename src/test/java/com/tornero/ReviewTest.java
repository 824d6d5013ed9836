/*
 * Covers the review prompt that category taps can raise in place of opening the next screen. The
 * private helper taps the Fruits row and returns whatever activity that tap started, so a null
 * result means the prompt appeared. The first test follows the prompt through a refusal and then
 * an acceptance, setting the shared GeneralActivity counter directly between steps. The second
 * test shows that with Starter.shop set to 2 a primed counter brings no prompt.
 */
package com.tornero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import bridge.starter.Starter;

import org.junit.Test;

public class ReviewTest extends AppTestBase {

	/**
	 * Returns null when the tap started no activity, which this test class reads as the review
	 * dialog having been shown.
	 */
	private static Intent tapCategory(Activity categories) {
		row(categories, "Fruits").performClick();
		return shadowOf(categories).getNextStartedActivity();
	}

	@Test
	public void everyTenthCategoryTapAsksForAReviewUntilYes() {
		Activity categories = tap(start(), "Nourriture");
		for (int n = 1; n < 10; n++)
			assertNotNull(tapCategory(categories));
		// The tenth tap on the same row starts nothing and opens the review alert.
		assertNull(tapCategory(categories));
		AlertDialog review = alert();
		assertEquals("Podoba Ci się aplikacja? Oceń ją w sklepie.", message(review));
		// Declining the prompt still lets the next tap open its screen normally.
		press(review, AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(tapCategory(categories));
		// Nine matches the loop's count, so the very next tap should prompt again.
		GeneralActivity.rvcounter = 9;
		assertNull(tapCategory(categories));
		press(alert(), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(categories).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.tornero", store.getDataString());
		// Accepting opens the store page and clears rv; the next primed tap then goes through
		// without a prompt.
		assertFalse(GeneralActivity.rv);
		GeneralActivity.rvcounter = 9;
		assertNotNull(tapCategory(categories));
	}

	@Test
	public void shop2NeverAsks() {
		Starter.shop = 2;
		GeneralActivity.rvcounter = 9;
		assertNotNull(tapCategory(tap(start(), "Nourriture")));
	}
}
