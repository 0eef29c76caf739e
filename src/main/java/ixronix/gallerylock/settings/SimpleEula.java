/*
 * Shows a terms dialog over the given activity; its OK button has no listener, so it only
 * dismisses, and each call to show builds a new dialog.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.R;

import android.app.Activity;
import android.app.AlertDialog;

// The terms dialog.
public class SimpleEula {
    private final Activity activity;

    public SimpleEula(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.terms)
                .setMessage(R.string.terms_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
