// Stand-in for the outside action bar widget com.markupartist.android.widget.ActionBar: a dark
// horizontal bar with an optional home action, a title and a row of actions (see Action).
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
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
	public final void setTitle(final String text) {
		title.setText(text);
	}

	/** A new action without an id (used for the home action). */
	public final Action newAction() {
		return new Action(getContext(), View.NO_ID, "");
	}

	/** A new action with the given view id, named from the id's resource entry name. */
	public final Action newAction(final int id) {
		String word = "";
		try {
			word = getResources().getResourceEntryName(id);
		} catch (Resources.NotFoundException ex) {
		}
		// Each action gets a text label from its id's entry name, so item_refresh becomes Refresh,
		// and an unknown id gives an empty label; the library's actions show only an icon.
		if (word.startsWith("item_")) {
			word = word.substring(5);
		}
		if (word.length() > 0) {
			word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
		}
		return new Action(getContext(), id, word);
	}

	/** Sets the home action, placed first, before the title. */
	public final void setHomeAction(final Action action) {
		action.view.setText("Home");
		action.view.setContentDescription("Home");
		if (action.view.getParent() == null) {
			addView(action.view, 0);
		}
	}

	/** Adds an action after the title. */
	public final void addAction(final Action action) {
		if (action.view.getParent() == null) {
			addView(action.view);
		}
	}

	/** An action: a tappable icon with a word that starts an intent or calls a menu item listener. */
	public static final class Action implements View.OnClickListener {
		final TextView view;
		private Intent intent;
		private MenuItem.OnMenuItemClickListener listener;

		Action(final Context context, final int id, final String word) {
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
		public final Action setIcon(final int drawableResId) {
			view.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
			return this;
		}

		/** A tap starts this intent. */
		public final Action setIntent(final Intent tapIntent) {
			intent = tapIntent;
			return this;
		}

		/** A tap calls this listener (with a null MenuItem). */
		public final Action setOnMenuItemClickListener(final MenuItem.OnMenuItemClickListener tapListener) {
			listener = tapListener;
			return this;
		}

		/**
		 * One tap may both start the intent and call the listener, where the library's
		 * IntentAction only starts its intent.
		 */
		public final void onClick(final View v) {
			if (intent != null) {
				v.getContext().startActivity(intent);
			}
			if (listener != null) {
				listener.onMenuItemClick(null);
			}
		}
	}
}
