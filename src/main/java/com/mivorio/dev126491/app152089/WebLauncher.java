/*
 * Static helper that builds an ACTION_VIEW intent for a URL and starts it from any context, adding
 * a new-task flag when the context is not an activity.
 */
package com.mivorio.dev126491.app152089;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the activity that handles ACTION_VIEW for it.
 */
final class WebLauncher {

	private WebLauncher() {
	}

	/**
	 * Throws ActivityNotFoundException when nothing handles the URL; callers report it.
	 */
	static void open(final Context context, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		// A non-activity context has no task to start into, so without NEW_TASK startActivity
		// throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
