package ixronix.gallerylock.login;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class LoginScreenAdListener extends AdListener {
    final LoginScreen outer;

    LoginScreenAdListener(LoginScreen sdk) {
        outer = sdk;
    }

    @Override
    public void onAdClosed() {
        outer.startActivity(new Intent(outer, Get_Email_Id.class));
        outer.finish();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
