/*
 * Shows a pattern-entry lock screen and acts on the drawn pattern. PatternView calls back into
 * this activity. A finished pattern goes to isPatternCorrect, then either to onConfirmed (result,
 * broadcast, service flag, optional home launch) or to the wrong-pattern path (message, delayed
 * clear, onWrongPattern). Subclasses supply the check and extra failure handling by overriding the
 * protected hooks. The failed-attempt count survives recreation through the saved-state bundle. A
 * forgot link, shown only when LoginScreen.isforgotopen is set, opens a popup whose item switches
 * to Changepincode.
 */
package ixronix.gallerylock.pattern;

import ixronix.gallerylock.R;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.lock.Changepincode;
import ixronix.gallerylock.login.LoginScreen;
import ixronix.gallerylock.login.SavePasswordand_emailid;
import ixronix.gallerylock.services.AppCheckServices;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.view.PatternView;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import valmevel.androidL.dialog.AndroidLDialog;

public class ConfirmPatternActivity extends BasePatternActivity implements PatternView.OnPatternListener {

    /**
     * RESULT_FIRST_USER is the first app-defined result code, so this value cannot clash with
     * RESULT_OK or RESULT_CANCELED when the caller reads the result.
     */
    public static final int RESULT_FORGOT_PASSWORD = RESULT_FIRST_USER;

    private static final String KEY_NUM_FAILED_ATTEMPTS = "num_failed_attempts";

    /**
     * Wrong patterns drawn on this screen, restored in onCreate and raised by onWrongPattern;
     * protected so subclasses can read it.
     */
    protected int numFailedAttempts;

    /**
     * Action of the broadcast sent by onConfirmed; the unlocked package name travels under
     * EXTRA_PACKAGE_NAME.
     */
    public static final String ACTION_APPLICATION_PASSED = "com.echessa.designdemo.applicationpassedtest";
    public static final String EXTRA_PACKAGE_NAME = "com.inglax.AppzLock.extra.package.name";
    public static final String BlockedActivityName = "locked activity name";
    public static final String BlockedPackageName = "locked package name";

    private InterstitialAd mInterstitialAdMob;

    /**
     * Kept in a field so the dialog's own button listeners, created before the builder returns,
     * can hide it through this reference.
     */
    AndroidLDialog androidLDialog;

    @SuppressLint("WrongConstant")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Changepincode.remove();
        // Hides the status bar so the lock screen fills the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SetPatternActivity.ischnagepattner = false;

        // For any saved theme type, the prompt text, stealth mode and listener are set the same
        // way, and the forgot link starts hidden.
        if (Saveboolean.get_theamtype(getApplicationContext()).equalsIgnoreCase("TWO")) {
            mMessageText.setText(R.string.pl_draw_pattern_to_unlock);
            mPatternView.setInStealthMode(isStealthModeEnabled());
            mPatternView.setOnPatternListener(this);
            forgotpass.setVisibility(View.INVISIBLE);
        } else {
            mMessageText.setText(R.string.pl_draw_pattern_to_unlock);
            mPatternView.setInStealthMode(isStealthModeEnabled());
            mPatternView.setOnPatternListener(this);
            forgotpass.setVisibility(View.INVISIBLE);
        }

        // The forgot link becomes visible only when the login flow's static flag is set.
        if (LoginScreen.isforgotopen)
            forgotpass.setVisibility(View.VISIBLE);

        forgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup(v);

            }
        });

        // Lets screen readers speak the prompt, as is done again for the wrong-pattern message.
        ViewAccessibilityCompat.announceForAccessibility(mMessageText, mMessageText.getText());

        // A fresh start begins at zero failures; after recreation, such as a rotation, the saved
        // count is restored so earlier failures are kept.
        if (savedInstanceState == null) {
            numFailedAttempts = 0;
        } else {
            numFailedAttempts = savedInstanceState.getInt(KEY_NUM_FAILED_ATTEMPTS);
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putInt(KEY_NUM_FAILED_ATTEMPTS, numFailedAttempts);
    }

    @Override
    public void onPatternStart() {
        // Cancels a pending clear from an earlier wrong attempt so it cannot wipe the new pattern
        // mid-draw; Correct mode drops the red Wrong state.
        removeClearPatternRunnable();

        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // Runs once the user lifts their finger. A wrong pattern stays shown in Wrong mode until
        // the posted runnable clears it, and only then does onWrongPattern let subclasses react.
        if (isPatternCorrect(pattern)) {
            onConfirmed();
        } else {
            mMessageText.setText(R.string.pl_wrong_pattern);
            mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            postClearPatternRunnable();
            ViewAccessibilityCompat.announceForAccessibility(mMessageText, mMessageText.getText());
            onWrongPattern();
        }
    }

    @Override
    public void onPatternCleared() {
        // The drawing is already gone, so the pending clear has nothing left to do.
        removeClearPatternRunnable();

    }

    /**
     * Hook for subclasses; false keeps the drawn path visible.
     */
    protected boolean isStealthModeEnabled() {
        return false;
    }

    /**
     * Hook that subclasses override to compare against a stored pattern; in this class every
     * pattern is accepted.
     */
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        return true;
    }

    /**
     * The caller gets RESULT_OK and listeners get the broadcast before lock() may start
     * HomeActivity and this screen closes.
     */
    protected void onConfirmed() {
        // set result and finish

        setResult(RESULT_OK);
        // The package name comes from DataBaseAdapter's static field, not from this activity's
        // intent.
        sendBroadcast(new Intent().setAction(ACTION_APPLICATION_PASSED).putExtra(EXTRA_PACKAGE_NAME, DataBaseAdapter.pakagename));
        AppCheckServices.openscreen = true;
        lock();
        remove();
        finish();

    }

    /**
     * Only counts failures; subclasses add their own work around this call.
     */
    protected void onWrongPattern() {
        numFailedAttempts++;
    }

    /**
     * Reports cancellation, runs the base-class remove(), then closes.
     */
    protected void onCancel() {
        setResult(RESULT_CANCELED);
        remove();
        finish();

    }

    /**
     * Lets the caller tell a forgot request apart from a plain cancel.
     */
    protected void onForgotPassword() {

        setResult(RESULT_FORGOT_PASSWORD);
        finish();


    }

    //display menu method
    private void showFilterPopup(View v) {
        // The popup is anchored to the tapped forgot link.
        PopupMenu popup = new PopupMenu(this, v);

        MenuInflater inflater = popup.getMenuInflater();

        inflater.inflate(R.menu.fpattner, popup.getMenu());
        popup.setGravity(Gravity.CENTER);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Stays false for unknown items so the menu reports them as unhandled; the fpass
                // case sets it, falls through to the break and returns true.
                boolean flag = false;

                switch (item.getItemId()) {
                    case R.id.fpass:
                        // The class name is passed empty; blockActivity uses only the package
                        // name.
                        blockActivity(getPackageName(), "");
                        flag = true;

                    default:
                        break;
                }

                return flag;
            }
        });
        popup.show();
    }

    @SuppressLint("WrongConstant")
    private void blockActivity(String packageName, String className) {
        // NEW_TASK is needed because the application context starts it; CLEAR_TOP and
        // REORDER_TO_FRONT reuse a running instance, and finishing keeps back from returning here.
        Intent lockIntent = new Intent(getApplicationContext(), Changepincode.class);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Same "PAKAGENAME" key that lock() reads from this activity's own intent.
        lockIntent.putExtra("PAKAGENAME", packageName);
        startActivity(lockIntent);
        finish();
    }


    /**
     * Shows a non-cancelable alert whose OK button goes to Changepincode and whose Cancel button
     * only hides it; ConfirmPatternAdListener calls this when its ad closes.
     */
    private void forgetpass() {
        SavePasswordand_emailid.get_EmailID(this);


        //androidL dialogbox
        androidLDialog = new AndroidLDialog.Builder(this)
                .Title(
                        "Alert").Message(
                        "Change to passeord lock open app lock and reset pattern lock ").
                        setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        blockActivity(getPackageName(), "");
                                        androidLDialog.hide();

                                    }
                                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        androidLDialog.hide();
                    }
                })
                .show();
        // After show, back presses and outside taps cannot dismiss the dialog, so one of its
        // buttons must be chosen.
        androidLDialog.setCancelable(false);

    }

    @SuppressLint("WrongConstant")
    private void lock() {
        // The launching intent must carry a PAKAGENAME extra, or this line throws a
        // NullPointerException. HomeActivity opens only when the unlocked package is this app
        // itself; for other packages nothing starts here.
        if (getIntent().getExtras().getString("PAKAGENAME").equalsIgnoreCase(getPackageName())) {
            Intent startMain = new Intent(this, HomeActivity.class);
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();


    }

    // Shows the forgot-password dialog once the ad is closed
    static class ConfirmPatternAdListener extends AdListener {
        /**
         * Holds the activity so that onAdClosed can call its private forgetpass.
         */
        final ConfirmPatternActivity activity;

        ConfirmPatternAdListener(ConfirmPatternActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdClosed() {
            this.activity.forgetpass();
        }

        @Override
        public void onAdLoaded() {}

        @Override
        public void onAdOpened() {}

    }
}
