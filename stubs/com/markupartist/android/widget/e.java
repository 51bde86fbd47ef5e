// Stand-in for the outside action bar's action class com.markupartist.android.widget.e: a
// tappable icon with a word that starts an intent or calls a menu item listener.
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public final class e implements View.OnClickListener {
	final TextView view;
	private Intent intent;
	private MenuItem.OnMenuItemClickListener listener;

	e(final Context context, final int id, final String word) {
		view = new TextView(context);
		view.setId(id);
		view.setText(word);
		view.setTextColor(0xFFFFFFFF);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setCompoundDrawablePadding(6);
		view.setPadding(12, 8, 12, 8);
		view.setOnClickListener(this);
	}

	/** Sets the icon. */
	public final e a(final int drawableResId) {
		view.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
		return this;
	}

	/** A tap starts this intent. */
	public final e a(final Intent tapIntent) {
		intent = tapIntent;
		return this;
	}

	/** A tap calls this listener (with a null MenuItem). */
	public final e a(final MenuItem.OnMenuItemClickListener tapListener) {
		listener = tapListener;
		return this;
	}

	public final void onClick(final View v) {
		if (intent != null) {
			v.getContext().startActivity(intent);
		}
		if (listener != null) {
			listener.onMenuItemClick(null);
		}
	}
}
