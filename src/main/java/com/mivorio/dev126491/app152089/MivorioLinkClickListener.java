/*
 * Click handler that opens a fixed web page through WebLauncher and turns a missing handling
 * activity into a short error toast instead of a crash.
 */
package com.mivorio.dev126491.app152089;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the maker's web page; used by the About dialog's logo and banner.
 */
final class MivorioLinkClickListener implements View.OnClickListener {
	private final Context context;

	MivorioLinkClickListener(final Context context) {
		this.context = context;
	}

	public final void onClick(final View v) {
		// A null context makes the click do nothing.
		if (this.context != null) {
			try {
				WebLauncher.open(this.context, "http://www.appmaker.example");
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this.context, "Error loading URL", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
