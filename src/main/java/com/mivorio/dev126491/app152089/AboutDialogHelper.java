/*
 * Builds the app's About dialog. It reads the installed version from the package manager and
 * inflates a themed layout. It fills the version, developer and blurb text views from HTML string
 * resources, gives the logo and banner one shared click listener, and wraps the view in an
 * AlertDialog with a single OK button. Each view lookup is null-checked, so a layout lacking any
 * of these ids still yields a dialog. The dialog is only created here; the caller must call
 * show().
 */
package com.mivorio.dev126491.app152089;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogHelper {

    /**
     * Throws NameNotFoundException if the package manager cannot find the app's own package name.
     * In that case no view is built.
     */
    static AlertDialog createAboutDialog(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        String aboutTitle = String.format("About %s", context.getString(R.string.app_name));
        // The themed wrapper is used for both inflation and the builder, so the layout and the
        // dialog frame share the AboutDialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
        View currentView = View.inflate(themedContext, R.layout.about_dialog, null);

        final TextView versionTextView = (TextView) currentView.findViewById(R.id.app_version);
        if (versionTextView != null) {
            // The version resource is a format string: versionName fills its argument, and the
            // result is parsed as HTML.
            versionTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, packageInfo.versionName)));
        }

        final TextView developedByTextView = (TextView) currentView.findViewById(R.id.app_developer);
        if (developedByTextView != null) {
            // LinkMovementMethod makes anchor links in the HTML tappable. Without it, the links
            // render but do not respond to taps.
            developedByTextView.setMovementMethod(LinkMovementMethod.getInstance());
            developedByTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
            developedByTextView.setVisibility(View.VISIBLE);
        }

        // One listener instance is shared by the logo and the banner views.
        final MivorioLinkClickListener linkClickListener = new MivorioLinkClickListener(context);

        final View separator = currentView.findViewById(R.id.about_separator);
        if (separator != null) {
            // The separator is always hidden, whatever the layout declares.
            separator.setVisibility(View.GONE);
        }

        final TextView blurbTextView = (TextView) currentView.findViewById(R.id.about_mivorio);
        if (blurbTextView != null) {
            blurbTextView.setMovementMethod(LinkMovementMethod.getInstance());
            blurbTextView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb)));
        }

        final View logoView = currentView.findViewById(R.id.mivorio_logo);
        if (logoView != null) {
            logoView.setOnClickListener(linkClickListener);
        }

        final View bannerView = currentView.findViewById(R.id.mivorio_banner);
        if (bannerView != null) {
            bannerView.setOnClickListener(linkClickListener);
        }

        // A null listener on the positive button means OK just dismisses the dialog.
        AlertDialog aboutDialog = new AlertDialog.Builder(themedContext)
                .setTitle(aboutTitle)
                .setView(currentView)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon)
                .create();

        return aboutDialog;
    }
}
