/*
 * Loads the home layout, adds MenuScreen to homecontainer, sends taps on the more action to
 * MenuScreen and starts loading an interstitial ad. The current instance and the ad live in static
 * fields, so other classes reach the screen through homeActivity and can call
 * showAdmobInterstitial at any time.
 */
package ixronix.gallerylock.activity;

import ixronix.gallerylock.R;
import ixronix.gallerylock.fragment.MenuScreen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cleanwiz.applock.ui.widget.actionview.ActionView;
import com.cleanwiz.applock.ui.widget.actionview.MoreAction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// The home screen: it holds MenuScreen, and the more-menu's ActionView at its top.
public class HomeActivity extends AppCompatActivity {
    public static HomeActivity homeActivity;
    public static boolean fbshowss = false;
    public static Handler handlerss = new Handler(Looper.getMainLooper());
    public static Runnable runnabless = new Runnable() {
        public void run() {
            fbshowss = false;
        }
    };
    private static InterstitialAd interstitialAd;
    public ActionView actionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeActivity = this;
        actionView = (ActionView) findViewById(R.id.actionView);
        actionView.setAction(new MoreAction(), 0);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes through the static MenuScreen.menuScreen, not through a fragment
                // reference held here.
                MenuScreen.menuScreen.btnClickMore();
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After recreation the fragment manager restores the earlier MenuScreen itself, so adding
        // one only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.homecontainer, new MenuScreen()).commit();
        }
    }

    public static void showAdmobInterstitial() {
        // Shows nothing if onCreate has not run yet or loading has not finished; it never waits
        // for the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
