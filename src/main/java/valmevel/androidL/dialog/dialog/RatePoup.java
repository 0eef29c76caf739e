/*
 * Shows a five-star rating dialog that loops a finger hint animation until the user picks a star,
 * filling and clearing all stars as it goes. Each animation start schedules a reset task two
 * seconds later that clears the stars and restarts the animation, and each animation end fills
 * them. Both steps check noStarPicked, so the loop stops once a star is tapped. Tapping a star
 * marks that many stars, stores the count and relabels the button, which then opens rating for
 * four or five stars, feedback for fewer, and closes the dialog.
 */
package valmevel.androidL.dialog.dialog;

import ixronix.gallerylock.R;
import ixronix.gallerylock.subfile.Rate_Share_Moreapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RatePoup extends Dialog implements
        android.view.View.OnClickListener {
    public Activity activity;
    public Dialog dialog;
    public TextView ratebutton;
    ImageView fedbackfinger, star1, star2, star3, star4, star5;
    RelativeLayout relativeLayout;
    Animation animFadein;
    /**
     * Only Starhandel clears this flag, and nothing sets it back to true; the hint loop, the
     * animation end and the rate button all read it.
     */
    boolean noStarPicked = true;
    boolean st1 = true, st2 = true, st3 = true, st4 = true, st5 = true;
    /**
     * Holds the last tapped star, 1 to 5; the rate button never sees the initial 0 because it also
     * requires noStarPicked to be false.
     */
    int starCount = 0;

    public RatePoup(Activity a) {
        super(a);
        this.activity = a;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratepoup);
        ratebutton = (TextView) findViewById(R.id.textView3);
        fedbackfinger = (ImageView) findViewById(R.id.fedbackfinger1);
        star1 = (ImageView) findViewById(R.id.sp1);
        star2 = (ImageView) findViewById(R.id.sp2);
        star3 = (ImageView) findViewById(R.id.sp3);
        star4 = (ImageView) findViewById(R.id.sp4);
        star5 = (ImageView) findViewById(R.id.sp5);
        relativeLayout = (RelativeLayout) findViewById(R.id.botom);
        // The half-transparent text (alpha 0x80) shows the button as inactive until Starhandel
        // makes it opaque white.
        ratebutton.setTextColor(Color.parseColor("#80ffffff"));
        ratebutton.setOnClickListener(this);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        animFadein = AnimationUtils.loadAnimation(activity,
                R.anim.fingeranimation);

        fedbackfinger.startAnimation(animFadein);
        // The animation only begins at the view's next draw, so a listener attached right after
        // startAnimation still receives onAnimationStart for this first run.
        animFadein.setAnimationListener(new FingerAnimationListener());
    }

    class FingerAnimationListener implements Animation.AnimationListener {

        public void onAnimationStart(Animation animation) {
            System.out.println();
            // Every start, including each restart from StarResetTask, queues one more reset, which
            // is what keeps the hint looping.
            stopanimatoop();
        }

        @SuppressLint("NewApi")
        public void onAnimationEnd(Animation animation) {
            // Skipped once a star is picked, so the user's choice is not overwritten.
            if (noStarPicked == true) fivestar(false);
        }

        public void onAnimationRepeat(Animation animation) {
            System.out.println();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sp1:
                // starCount must be set here. The rate button reads it later to choose between
                // rating and feedback.
                starCount = 1;
                Starhandel(1);
                break;
            case R.id.sp2:
                starCount = 2;
                Starhandel(2);
                break;
            case R.id.sp3:
                starCount = 3;
                Starhandel(3);
                break;
            case R.id.sp4:
                starCount = 4;
                Starhandel(4);
                break;
            case R.id.sp5:
                starCount = 5;
                Starhandel(5);
                break;
            case R.id.textView3:
                // Taps before any star is chosen are ignored and leave the dialog open.
                if (noStarPicked != true) {
                    // For example, 4 or 5 stars take the rating path and 1 to 3 take feedback;
                    // both paths close the dialog.
                    if (starCount >= 4) {
                        Rate_Share_Moreapps.reteapp(activity);
                        dismiss();
                    } else {
                        Rate_Share_Moreapps.feedback(activity);
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }


    private void stopanimatoop() {
        if (noStarPicked == true) {
            // The Handler binds to the calling thread's looper, here the UI thread inside the
            // animation callback, so the task may touch the views.
            new Handler().postDelayed(new StarResetTask(), 2000);
        }
    }

    // Replays the finger hint until a star has been picked
    class StarResetTask implements Runnable {

        public void run() {
            // The flag is read again here because a star may have been tapped during the
            // two-second delay.
            if (noStarPicked == true) {
                fivestar(true);
                fedbackfinger.startAnimation(animFadein);
            }
        }

    }

    @SuppressLint("WrongConstant")
    private void Starhandel(int clickedStar) {
        // Resets all five first so that picking fewer stars after more, e.g. 2 after 5, leaves
        // stars 3 to 5 unmarked.
        star1.setImageResource(R.drawable.sg);
        star2.setImageResource(R.drawable.sg);
        star3.setImageResource(R.drawable.sg);
        star4.setImageResource(R.drawable.sg);
        star5.setImageResource(R.drawable.sg);
        noStarPicked = false;
        // Stops the running hint. Its end callback sees the flag cleared above and does not refill
        // all five stars over the user's choice.
        fedbackfinger.clearAnimation();
        fedbackfinger.setVisibility(View.INVISIBLE);
        String fbck = activity.getResources().getString(R.string.Feedback);
        String Rateus = activity.getResources().getString(R.string.Rate_us_button);

        // Example: clickedStar 3 marks stars 1 to 3 with the sp drawable and labels the button
        // Feedback, while 4 and 5 use the Rate us label, matching the starCount >= 4 split in
        // onClick. A value outside 1 to 5 leaves every star reset.
        if (clickedStar == 1) {
            ratebutton.setText(fbck);
            ratebutton.setTextColor(Color.parseColor("#FFFFFF"));

            star1.setImageResource(R.drawable.sp);
        } else if (clickedStar == 2) {
            ratebutton.setText(fbck);
            ratebutton.setTextColor(Color.parseColor("#FFFFFF"));

            star1.setImageResource(R.drawable.sp);
            star2.setImageResource(R.drawable.sp);
        } else if (clickedStar == 3) {
            ratebutton.setText(fbck);
            ratebutton.setTextColor(Color.parseColor("#FFFFFF"));

            star1.setImageResource(R.drawable.sp);
            star2.setImageResource(R.drawable.sp);
            star3.setImageResource(R.drawable.sp);
        } else if (clickedStar == 4) {
            ratebutton.setText(Rateus);
            ratebutton.setTextColor(Color.parseColor("#FFFFFF"));

            star1.setImageResource(R.drawable.sp);
            star2.setImageResource(R.drawable.sp);
            star3.setImageResource(R.drawable.sp);
            star4.setImageResource(R.drawable.sp);
        } else if (clickedStar == 5) {
            ratebutton.setText(Rateus);
            ratebutton.setTextColor(Color.parseColor("#FFFFFF"));

            star1.setImageResource(R.drawable.sp);
            star2.setImageResource(R.drawable.sp);
            star3.setImageResource(R.drawable.sp);
            star4.setImageResource(R.drawable.sp);
            star5.setImageResource(R.drawable.sp);
        }
    }

    /**
     * true sets every star to the sg drawable and false to sp; the hint loop alternates between
     * the two.
     */
    private void fivestar(boolean is) {
        if (is == true) {
            star1.setImageResource(R.drawable.sg);
            star2.setImageResource(R.drawable.sg);
            star3.setImageResource(R.drawable.sg);
            star4.setImageResource(R.drawable.sg);
            star5.setImageResource(R.drawable.sg);
        } else if (is == false) {
            star1.setImageResource(R.drawable.sp);
            star2.setImageResource(R.drawable.sp);
            star3.setImageResource(R.drawable.sp);
            star4.setImageResource(R.drawable.sp);
            star5.setImageResource(R.drawable.sp);
        }
    }
}
