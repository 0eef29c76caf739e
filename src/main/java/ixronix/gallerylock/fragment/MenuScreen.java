/*
 * A Fragment that builds the app's home menu. When the device is online it shows two banner ads.
 * It wires eight tiles, each of which opens another activity after a short timer hop back to the
 * UI thread. It builds a pop-up option menu that btnClickMore and closePopView open and close with
 * scale animations. onCreateView must run first, because it sets rootView, the counter TextViews
 * and the pop-up views and animations that the other methods read. onResume then fills the
 * counters. onCreateView may also show a rating dialog on every second eligible creation, driven
 * by stored flags and a counter.
 */
package ixronix.gallerylock.fragment;

import ixronix.gallerylock.All_image_video_number;
import ixronix.gallerylock.R;
import ixronix.gallerylock.RecyleviewActivityMain;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.activity.Installapplication;
import ixronix.gallerylock.activity.PhotoListActivity;
import ixronix.gallerylock.photo.TabbarActivityMain;
import ixronix.gallerylock.settings.LauncherHide;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.settings.Settings;
import ixronix.gallerylock.settings.Theamemain;
import ixronix.gallerylock.subfile.Rate_Share_Moreapps;
import ixronix.gallerylock.unlock.UnlockedApplication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleanwiz.applock.ui.widget.actionview.CloseAction;
import com.cleanwiz.applock.ui.widget.actionview.MoreAction;
import com.cleanwiz.applock.ui.widget.actionview.PopListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import valmevel.androidL.dialog.dialog.RatePoup;

public class MenuScreen extends Fragment {
    View rootView;
    /**
     * A public static field set to the fragment on every onCreateView call, so code outside the
     * class can reach the most recently created instance.
     */
    public static MenuScreen menuScreen;
    long duration = 300;
    /**
     * Length in milliseconds of both pop-up scale animations built in set_uperoptionMenu.
     */
    long durationS = 160;
    float alpha = 0.3f;
    private AdView mAdView, mAdView1;
    /**
     * Built once in set_uperoptionMenu and reused for every open and close of the pop-up menu.
     */
    private ScaleAnimation pop_in,pop_out;
    private View pop_background;
    View includedLayout;
    RelativeLayout nativeaddrelativelayout_long;
    private View popView;
    private RelativeLayout ll;
    /**
     * Filled in setTileClicks from the inflated layout and passed to all_image_video_number in
     * onResume, which writes the counts into them.
     */
    TextView numberofimage, numberoflockapp, NumberofApp, numberoflockimage, numberofvideo, numberoflockvideo;
    All_image_video_number all_image_video_number;
    RelativeLayout uperlayout;
    TextView tapps;

    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.firstscreen, container, false);
        menuScreen = this;

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView1 = (AdView) rootView.findViewById(R.id.adView1);
        // Both banners load only when isOnline reports a connection. Otherwise they are set to
        // GONE, so they take up no layout space.
        if (isOnline()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView1.setVisibility(View.VISIBLE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
        } else {
            mAdView.setVisibility(View.GONE);
            mAdView1.setVisibility(View.GONE);
        }

        // The order matters. setTileClicks assigns the counter TextViews that onResume later hands
        // over. set_uperoptionMenu assigns popView and the animations that closePopView and
        // btnClickMore dereference.
        setTileClicks();
        set_uperoptionMenu();
        all_image_video_number = new All_image_video_number(getActivity());
        // While the stored "DILOG" flag is false, each creation runs Ratedilog. A
        // NameNotFoundException it throws is caught and ignored, so the screen still returns its
        // view.
        if (!Saveboolean.getbooleandata(getActivity(), "DILOG"))
        {
            try {
                Ratedilog();
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // When "RATE_DILOG" is stored true, "DILOG" is written back to false. This keeps Ratedilog
        // eligible on the next creation.
        if (Saveboolean.getbooleandata(getActivity(), "RATE_DILOG"))
            Saveboolean.savebooleandata(getActivity(), "DILOG", false);
        return rootView;
    }

    @SuppressLint("WrongConstant")
    private void setTileClicks() {
        RelativeLayout c1 = (RelativeLayout) rootView.findViewById(R.id.c1);
        final RelativeLayout c2 = (RelativeLayout) rootView.findViewById(R.id.c2);
        RelativeLayout c3 = (RelativeLayout) rootView.findViewById(R.id.c3);
        RelativeLayout c4 = (RelativeLayout) rootView.findViewById(R.id.c4);
        final RelativeLayout c5 = (RelativeLayout) rootView.findViewById(R.id.c5);
        final RelativeLayout c6 = (RelativeLayout) rootView.findViewById(R.id.c6);
        final RelativeLayout c7 = (RelativeLayout) rootView.findViewById(R.id.c7);
        final RelativeLayout c8 = (RelativeLayout) rootView.findViewById(R.id.c8);
        // The red dot blinks only while the stored "SELFE" flag is true. The c3 tile clears that
        // flag and the dot.
        final ImageView redDotIndicator = (ImageView) rootView.findViewById(R.id.reddoticon);
        if (Saveboolean.getbooleandata(getActivity(), "SELFE")) {
            final Animation animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
            redDotIndicator.setVisibility(View.VISIBLE);
            redDotIndicator.startAnimation(animFadein);
        } else {
            redDotIndicator.setVisibility(View.INVISIBLE);
        }

        // Every tile follows the same pattern. The click schedules a one-shot java.util.Timer task
        // for 50 ms later. That task runs on the timer's own thread, so it posts back with
        // runOnUiThread before starting the activity. The activity is started with CLEAR_TOP and
        // NO_ANIMATION, and overridePendingTransition then applies the push_down pair.
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), Installapplication.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }
        });
        // Besides opening TabbarActivityMain, this tile calls HomeActivity.showAdmobInterstitial
        // right after startActivity, as the c6 and c7 tiles also do.
        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), TabbarActivityMain.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        HomeActivity.showAdmobInterstitial();
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }

        });
        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {

                                        // Saving "SELFE" as false keeps the red dot hidden on
                                        // later creations of this screen. The two view calls hide
                                        // and stop the dot that is already showing.
                                        Saveboolean.savebooleandata(getActivity(), "SELFE", false);
                                        redDotIndicator.setVisibility(View.INVISIBLE);
                                        redDotIndicator.clearAnimation();
                                        // Sets HomeActivity.fbshowss and posts
                                        // HomeActivity.runnabless on handlerss to run 4000 ms
                                        // later, as the theme and settings tiles also do.
                                        HomeActivity.fbshowss = true;
                                        HomeActivity.handlerss.postDelayed(HomeActivity.runnabless, 4000);
                                        Intent intent = new Intent(getActivity(), PhotoListActivity.class);

                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }
        });
        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), Theamemain.class);
                                        HomeActivity.fbshowss = true;
                                        HomeActivity.handlerss.postDelayed(HomeActivity.runnabless, 4000);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }
        });
        c5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), LauncherHide.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }
        });
        c6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), UnlockedApplication.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        HomeActivity.showAdmobInterstitial();
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }
        });
        c7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick already runs on the UI thread, so this outer runOnUiThread runs its body
                // at once. The net effect matches the other tiles: a 50 ms timer, then a UI-thread
                // start of RecyleviewActivityMain.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new java.util.Timer().schedule(
                                new java.util.TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                Intent intent = new Intent(getActivity(), RecyleviewActivityMain.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                startActivity(intent);
                                                HomeActivity.showAdmobInterstitial();
                                                getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                            }
                                        });
                                    }
                                },
                                50
                        );
                    }
                });
            }
        });
        c8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(getActivity(), Settings.class);
                                        HomeActivity.fbshowss = true;
                                        HomeActivity.handlerss.postDelayed(HomeActivity.runnabless, 4000);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                                    }
                                });
                            }
                        },
                        50
                );
            }
        });

        // The tile labels and counter views all get one Typeface, loaded from assets each time
        // setTileClicks runs.
        final TextView t1 = (TextView) rootView.findViewById(R.id.aplockText);
        final TextView t2 = (TextView) rootView.findViewById(R.id.vaultText);
        final TextView t3 = (TextView) rootView.findViewById(R.id.SettingText);
        final TextView t4 = (TextView) rootView.findViewById(R.id.breakinalertText);
        final TextView t5 = (TextView) rootView.findViewById(R.id.themeText);
        final TextView t6 = (TextView) rootView.findViewById(R.id.iconhideText);
        final TextView t7 = (TextView) rootView.findViewById(R.id.abouttext);
        final TextView t8 = (TextView) rootView.findViewById(R.id.allappsText);
        tapps = (TextView) rootView.findViewById(R.id.appstext);
        NumberofApp = (TextView) rootView.findViewById(R.id.NumberofApp);
        numberoflockapp = (TextView) rootView.findViewById(R.id.numberoflockapp);

        final TextView timage = (TextView) rootView.findViewById(R.id.imageText);
        numberofimage = (TextView) rootView.findViewById(R.id.numberofimage);
        numberoflockimage = (TextView) rootView.findViewById(R.id.numberoflockimage);

        final TextView tvideo = (TextView) rootView.findViewById(R.id.videotext);
        numberofvideo = (TextView) rootView.findViewById(R.id.nuberofvideo);
        numberoflockvideo = (TextView) rootView.findViewById(R.id.numberofvideolock);
        final Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/aqa.otf");

        t1.setTypeface(myTypeface);
        t2.setTypeface(myTypeface);
        t3.setTypeface(myTypeface);
        t4.setTypeface(myTypeface);
        t5.setTypeface(myTypeface);
        t6.setTypeface(myTypeface);
        t7.setTypeface(myTypeface);
        t8.setTypeface(myTypeface);
        tapps.setTypeface(myTypeface);
        NumberofApp.setTypeface(myTypeface);
        numberoflockapp.setTypeface(myTypeface);

        timage.setTypeface(myTypeface);
        numberofimage.setTypeface(myTypeface);
        numberoflockimage.setTypeface(myTypeface);

        tvideo.setTypeface(myTypeface);
        numberofvideo.setTypeface(myTypeface);
        numberoflockvideo.setTypeface(myTypeface);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    public void set_uperoptionMenu() {
        // The pop-up menu lives inside the included poupmenulayout view. popView is the panel that
        // animates, and pop_background is the layer behind it.
        View popupMenuLayout = rootView.findViewById(R.id.poupmenulayout);
        popView = popupMenuLayout.findViewById(R.id.layout_pop);
        AccelerateInterpolator accInterpolator=new AccelerateInterpolator();
        // Both scales pivot at the view's right edge (x 1.0) and top (y 0.0). So pop_out shrinks
        // the panel from full size to nothing toward its top-right corner, and pop_in grows it
        // back from there.
        pop_out = new ScaleAnimation(1f, 0f, 1f, 0f,Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        pop_in = new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF,
                1.0f,  Animation.RELATIVE_TO_SELF, 0.0f);

        pop_out.setDuration(durationS);
        pop_out.setInterpolator(accInterpolator);
        // Each animation gets a PopListener over popView, with 1 for the closing animation and 0
        // for the opening one.
        pop_out.setAnimationListener(new PopListener(popView, 1));

        pop_in.setDuration(durationS);
        pop_in.setInterpolator(accInterpolator);
        pop_in.setAnimationListener(new PopListener(popView, 0));

        pop_background = popupMenuLayout.findViewById(R.id.pop_background);
        // A tap anywhere on the background layer outside the panel closes the menu.
        pop_background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePopView();
            }
        });
        // The background starts INVISIBLE, so it receives no taps until btnClickMore shows it.
        pop_background.setVisibility(View.INVISIBLE);

        RelativeLayout rate = (RelativeLayout) popupMenuLayout.findViewById(R.id.rately);
        RelativeLayout likeus = (RelativeLayout) popupMenuLayout.findViewById(R.id.likelay);
        RelativeLayout contaus = (RelativeLayout) popupMenuLayout.findViewById(R.id.contusly);

        RelativeLayout share = (RelativeLayout) popupMenuLayout.findViewById(R.id.sharely);
        // Each of the four menu entries runs its Rate_Share_Moreapps action and then closes the
        // pop-up.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_Share_Moreapps.shareapp(getActivity());
                closePopView();

            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_Share_Moreapps.reteapp(getActivity());
                closePopView();
            }
        });
        likeus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page is opened only when the network check passes. The pop-up closes either
                // way.
                if (Rate_Share_Moreapps.isNetworkAvaliable(getActivity(), true)) {
                    Rate_Share_Moreapps.fblike(getActivity());
                }
                closePopView();
            }
        });
        contaus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_Share_Moreapps.feedback(getActivity());
                closePopView();
            }
        });
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    public void closePopView() {
        // Acts only while popView is VISIBLE, so calling it again on a closed menu does nothing.
        // The action bar button is switched back to MoreAction. clearAnimation cuts off any pop_in
        // still running before pop_out starts. The background is hidden at once while the panel
        // shrinks over durationS.
        if (popView.getVisibility() == View.VISIBLE) {
            HomeActivity.homeActivity.actionView.setAction(new MoreAction(), 1);
            popView.clearAnimation();
            popView.startAnimation(pop_out);
            pop_background.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    public void btnClickMore() {
        // Toggles the menu. A visible panel is closed through closePopView. Otherwise the button
        // shows CloseAction, the panel grows with pop_in, and the background becomes visible to
        // catch outside taps.
        if (popView.getVisibility() == View.VISIBLE) {
            closePopView();
        } else {
            HomeActivity.homeActivity.actionView.setAction(new CloseAction(), 1);
            popView.clearAnimation();
            popView.startAnimation(pop_in);
            pop_background.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from any tile's activity, so the counts are
        // refreshed each time. The TextViews were assigned in onCreateView, which runs before
        // onResume.
        all_image_video_number.set_all_info(numberofimage, numberoflockimage, numberofvideo, numberoflockvideo, numberoflockapp, NumberofApp);
        super.onResume();
    }

    public boolean isOnline() {
        // Returns false when there is no active network (getActiveNetworkInfo gives null).
        // Otherwise it returns true while that network is connected or still connecting.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void Ratedilog() throws PackageManager.NameNotFoundException {
        // The stored count cycles between 0 and 1. From 0, no dialog appears, s becomes 1 and 1 is
        // saved. From 1, the dialog shows, s becomes 2, which is greater than 1, so 0 is saved.
        // Any larger stored value, such as 5, gives s = 6 and also resets the count to 0.
        if (Saveboolean.get_rate_count(getActivity()) == 1) {

            RatePoup ratePoup = new RatePoup(getActivity());
            // The title bar is removed before show.
            ratePoup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ratePoup.show();
            // After show, the window background is set to a fully transparent colour, so only the
            // dialog's own layout is drawn.
            ratePoup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        int s = Saveboolean.get_rate_count(getActivity()) + 1;
        if (s > 1) {
            Saveboolean.Save_rate_Count(getActivity(), 0);
        } else {
            Saveboolean.Save_rate_Count(getActivity(), s);
        }
    }

}
