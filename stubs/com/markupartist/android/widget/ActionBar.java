// Stand-in for the outside action bar widget com.markupartist.android.widget.ActionBar: a dark
// horizontal bar with an optional home action, a title and a row of actions (see e).
package com.markupartist.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionBar extends LinearLayout {
	private final TextView title;

	public ActionBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xFF222222);
		title = new TextView(context);
		title.setTextColor(0xFFFFFFFF);
		title.setTextSize(18);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setSingleLine(true);
		title.setPadding(12, 8, 12, 8);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	/** Shows the title. */
	public final void a(final String text) {
		title.setText(text);
	}

	/** A new action without an id (used for the home action). */
	public final e e() {
		return new e(getContext(), View.NO_ID, "");
	}

	/** A new action with the given view id, named from the id's resource entry name. */
	public final e a(final int id) {
		String word = "";
		try {
			word = getResources().getResourceEntryName(id);
		} catch (Resources.NotFoundException ex) {
		}
		if (word.startsWith("item_")) {
			word = word.substring(5);
		}
		if (word.length() > 0) {
			word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
		}
		return new e(getContext(), id, word);
	}

	/** Sets the home action, placed first, before the title. */
	public final void b(final e action) {
		action.view.setText("Home");
		action.view.setContentDescription("Home");
		if (action.view.getParent() == null) {
			addView(action.view, 0);
		}
	}

	/** Adds an action after the title. */
	public final void a(final e action) {
		if (action.view.getParent() == null) {
			addView(action.view);
		}
	}
}
