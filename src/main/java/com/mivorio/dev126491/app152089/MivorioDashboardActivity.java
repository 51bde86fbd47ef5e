/*
 * Launcher screen that ties six buttons to six gallery activities. BUTTON_IDS and GALLERIES are
 * parallel arrays matched by index: onCreate registers this activity as each button's listener,
 * and onClick looks up the clicked view's id to pick the class to start. The static factory gives
 * galleries an intent that returns to this screen.
 */
package com.mivorio.dev126491.app152089;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen and launcher: one button per gallery, each starting that gallery.
 */
public class MivorioDashboardActivity extends Activity implements View.OnClickListener {
	/**
	 * Entry i starts GALLERIES[i], so both arrays must keep the same order and length.
	 */
	private static final int[] BUTTON_IDS = {
		R.id.gallery6982, R.id.gallery6984, R.id.gallery6985,
		R.id.gallery6987, R.id.gallery6988, R.id.gallery6990 };
	private static final Class<?>[] GALLERIES = {
		Gallery6982.class, Gallery6984.class, Gallery6985.class,
		Gallery6987.class, Gallery6988.class, Gallery6990.class };

	/**
	 * Brings the dashboard back to the front, clearing the galleries above it.
	 */
	public static Intent createDashboardIntent(final Context context) {
		// CLEAR_TOP finishes the activities stacked above an existing dashboard, and SINGLE_TOP
		// reuses that instance instead of creating a new one.
		return new Intent(context, MivorioDashboardActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		for (final int id : BUTTON_IDS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	public void onClick(final View v) {
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			// A view whose id is not in the array starts nothing.
			if (BUTTON_IDS[i] == v.getId()) {
				startActivity(new Intent(this, GALLERIES[i]));
				return;
			}
		}
	}
}
