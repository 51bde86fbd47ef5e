/*
 * Robolectric navigation tests. The launcher resolves to the dashboard, whose six buttons in
 * layout order carry the range labels and start the matching gallery. A gallery's Home action bar
 * item starts the dashboard with CLEAR_TOP. The About dialog's logo opens the maker page, or shows
 * a toast when no activity can handle it.
 */
package com.mivorio.dev126491.app152089;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	@Test
	public void launcherOpensDashboardWhoseButtonsOpenTheGalleries() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		assertEquals(MivorioDashboardActivity.class.getName(), name);
		Activity dash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
		// The buttons are taken as the children of the first button's parent, so this assumes they
		// share one container in the same order as the labels.
		ViewGroup buttons = (ViewGroup) dash.findViewById(R.id.gallery6982).getParent();
		String[] labels = { "1-20", "21-40", "41-60", "61-80", "81-100", "101-120" };
		Class<?>[] galleries = { Gallery6982.class, Gallery6984.class, Gallery6985.class,
				Gallery6987.class, Gallery6988.class, Gallery6990.class };
		for (int i = 0; i < labels.length; i++) {
			TextView button = (TextView) buttons.getChildAt(i);
			assertEquals(labels[i], button.getText().toString());
			// Each click records one started intent. getNextStartedActivity consumes it, so each
			// pass sees only its own intent.
			button.performClick();
			assertEquals(galleries[i].getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void homeActionClearsBackToDashboard() {
		Gallery6984 gallery = Robolectric.buildActivity(Gallery6984.class).setup().get();
		ViewGroup bar = gallery.findViewById(R.id.actionbar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			View child = bar.getChildAt(i);
			// The Home item is found by its text, not by an id.
			if (child instanceof TextView && "Home".contentEquals(((TextView) child).getText())) {
				child.performClick();
			}
		}
		Intent home = shadowOf(gallery).getNextStartedActivity();
		assertEquals(MivorioDashboardActivity.class.getName(), home.getComponent().getClassName());
		// Only the CLEAR_TOP bit is checked, by masking, so other flags may be set as well.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void aboutLogoOpensMakerPageOrToastsWhenNothingHandlesIt() {
		Gallery6984 gallery = Robolectric.buildActivity(Gallery6984.class).setup().get();
		gallery.onOptionsItemSelected(new RoboMenuItem(R.id.about));
		View logo = ShadowDialog.getLatestDialog().findViewById(R.id.mivorio_logo);
		logo.performClick();
		// The started intent is looked up on the application rather than on the gallery.
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.appmaker.example", web.getDataString());
		// checkActivities(true) makes a start with no resolving activity throw
		// ActivityNotFoundException, which drives the listener's toast branch on the second click.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		logo.performClick();
		assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
	}
}
