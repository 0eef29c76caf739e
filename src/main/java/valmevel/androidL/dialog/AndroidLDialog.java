/*
 * An AlertDialog subclass with a chained builder that creates the dialog at once and applies each
 * title, message and button setting to it directly. show displays the dialog and returns that same
 * instance, so later builder calls still change it.
 */
package valmevel.androidL.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AndroidLDialog extends AlertDialog {

    /**
     * Package-private, so code outside this package obtains a dialog only through Builder.
     */
    AndroidLDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final AndroidLDialog dialog;

        public Builder(Context context) {
            dialog = new AndroidLDialog(context);
        }

        public Builder Title(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder Message(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // Setting BUTTON_POSITIVE again replaces the earlier positive button; a null listener
            // makes the button just dismiss.
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public AndroidLDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
