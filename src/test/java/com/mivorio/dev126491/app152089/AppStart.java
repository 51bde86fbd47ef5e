/*
 * Smoke test that resolves the launcher activity from the manifest instead of naming it, and
 * starts it through setup. It then draws the decor view with native graphics into a PNG under
 * target/screens, named after the activity class, and prints the file's path. It asserts nothing,
 * so it fails only if start-up, drawing or writing the file throws.
 */
package com.mivorio.dev126491.app152089;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its host does: the launcher activity, shown and drawn to target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving ACTION_MAIN with CATEGORY_LAUNCHER in this package finds whichever activity
		// the manifest marks as the launcher.
		final ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		final Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs pending main-looper work, so posted layout and loading finish before the capture.
		shadowOf(Looper.getMainLooper()).idle();
		final View decor = activity.getWindow().getDecorView();
		// The bitmap matches the decor's laid-out size, and NATIVE graphics mode makes the draw
		// produce real pixels.
		final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		final File file = new File("target/screens/" + type.getSimpleName() + ".png");
		// Creates target/screens if needed. The result of mkdirs is ignored, so a failure shows up
		// when the stream fails to open.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}
}
