package ixronix.gallerylock.login;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callback for the login screen: closing the ad opens Get_Email_Id and finishes the login
 * screen, the same step as its save button. Load and open events are ignored.
 */
class LoginScreenAdListener extends AdListener {
    final LoginScreen loginScreen;

    LoginScreenAdListener(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public void onAdClosed() {
        loginScreen.startActivity(new Intent(loginScreen, Get_Email_Id.class));
        loginScreen.finish();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
