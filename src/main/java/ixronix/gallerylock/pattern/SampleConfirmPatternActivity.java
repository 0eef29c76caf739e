/*
 * Checks the drawn pattern against the SHA-1 string that SampleSetPatternActivity saves in the
 * same preferences file and key. On creation it records the running app in AppCheckServices as the
 * locked package. Each wrong pattern may take an intruder photo once a set number of failures is
 * passed, and back, where allowed, goes to the home screen.
 */
package ixronix.gallerylock.pattern;

import ixronix.gallerylock.login.LoginScreen;
import ixronix.gallerylock.security.TakePicture;
import ixronix.gallerylock.services.AppCheckServices;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.view.PatternView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.util.List;

public class SampleConfirmPatternActivity extends ConfirmPatternActivity {
    /**
     * Counter of its own, apart from numFailedAttempts and not saved across recreation.
     */
    int incorrectAttwmpt = 0;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Copies the static name of the running app as the package this lock screen guards.
        AppCheckServices.lockScreenPackage=AppCheckServices.runningApp;
    }


    @Override
    protected boolean isStealthModeEnabled() {
        return false;
    }

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // The drawn cells are hashed into the same string form the set-pattern screen stores;
        // TextUtils.equals also handles null on either side.
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern),
                getPassword());
    }

    @Override
    protected void onForgotPassword() {
        super.onForgotPassword();
    }

    public String getPassword() {
        // Replace this with your own password storage instead of using
        // SharedPreferences

        SharedPreferences prefs = getSharedPreferences(
                "SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return prefs.getString("PATTERNLOCK", "");
    }


    @Override
    protected void onPause() {
        super.onPause();


    }

    @SuppressLint("WrongConstant")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {


        // Back is handled only above JELLY_BEAN_MR2 or when the forgot flag is set; otherwise
        // pressing it does nothing and the lock screen stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 || LoginScreen.isforgotopen) {
            super.onBackPressed();
            remove();

            // Opens the home launcher so leaving does not reveal the guarded app.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

        }
    }


    @Override
    protected void onWrongPattern() {
        // The photo check runs before the base count is raised.
        takeselfefromcamera();
        super.onWrongPattern();
    }


    public void takeselfefromcamera() {
        // Only with the intruder setting on. With a threshold of 2, attempts 1 and 2 take no
        // photo, and the third (3 > 2) takes one; then -99999 means roughly 100000 more misses are
        // needed before another.
        if (Saveboolean.getbooleandata(this, "INTRUDERSELFE")) {
            incorrectAttwmpt = incorrectAttwmpt + 1;
            if (incorrectAttwmpt > Saveboolean.get_incorrectpass(getApplicationContext())) {
                incorrectAttwmpt = -99999;
                new TakePicture(basePatternActivity.jpegCallback, this).execute("");
            }
        }

    }

}
