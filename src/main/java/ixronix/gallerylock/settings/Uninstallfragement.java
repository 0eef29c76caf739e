/*
 * Has no layout of its own: onCreate puts up a confirm dialog, and OK hands this package to the
 * system's uninstall screen through ACTION_DELETE. However the dialog closes, the activity
 * finishes with it.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// Asks, then starts Android's uninstall of this app.
public class Uninstallfragement extends AppCompatActivity {
    /**
     * The latest instance, set in onCreate.
     */
    public static Uninstallfragement uninstallfragement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uninstallfragement = this;
        new AlertDialog.Builder(this)
                .setMessage(R.string.uninstall_ask)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI names this app as the one to remove; the system then
                        // shows its own confirmation before uninstalling.
                        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs after OK, Cancel, back or a touch outside, so no empty activity is
                        // left on screen.
                        finish();
                    }
                })
                .show();
    }
}
