/*
 * Common base of the pattern screens: it loads the pattern layout, paints the background from the
 * saved theme index and gives subclasses helpers that wipe the drawn pattern after a delay. It
 * also offers jpegCallback, a camera callback that stores an intruder photo. The latest instance
 * is kept in basePatternActivity until remove() clears it together with
 * AppCheckServices.lockScreenPackage.
 */
package ixronix.gallerylock.pattern;

import ixronix.gallerylock.R;
import ixronix.gallerylock.login.LoginScreen;
import ixronix.gallerylock.security.HackAppPakageDB;
import ixronix.gallerylock.security.SaveImageTask;
import ixronix.gallerylock.services.AppCheckServices;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.view.PatternView;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BasePatternActivity extends AppCompatActivity {
    private static final int CLEAR_PATTERN_DELAY_MILLI = 2000;
    public static BasePatternActivity basePatternActivity;
    protected TextView mMessageText;
    protected PatternView mPatternView;
    protected View forgotpass;

    private final Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            mPatternView.clearPattern();
        }
    };

    // Writes the intruder's photo and records it with the locked package; the home menu's red dot follows "SELFE".
    public final Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera is released before the write, so it is freed even when saving fails.
            camera.release();
            File file = new File(SaveImageTask.pathdata, System.currentTimeMillis() + ".jpg");
            // The folder may not exist yet; mkdirs creates it with its parents and does nothing
            // when it is already there.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                // A failed write returns before the record and the SELFE flag are written, so no
                // record points at an unwritten file.
                return;
            }
            new HackAppPakageDB(getApplicationContext()).addHackApp(getIntent().getStringExtra("PAKAGENAME"), file.getPath());
            Saveboolean.savebooleandata(getApplicationContext(), "SELFE", true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_activity);
        basePatternActivity = this;
        getWindow().getDecorView().setBackgroundResource(
                LoginScreen.theamdraeable[Integer.parseInt(Saveboolean.get_theamtype(this))]);
        mMessageText = (TextView) findViewById(R.id.pl_message_text);
        mPatternView = (PatternView) findViewById(R.id.pl_pattern);
        forgotpass = findViewById(R.id.forgotpass);
    }

    protected void removeClearPatternRunnable() {
        mPatternView.removeCallbacks(clearPatternRunnable);
    }

    protected void postClearPatternRunnable() {
        // Removing first keeps a single pending clear, so the 2000 ms always count from the latest
        // post.
        removeClearPatternRunnable();
        mPatternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }

    // The lock screen goes away: the service may lock its package again.
    protected void remove() {
        basePatternActivity = null;
        AppCheckServices.lockScreenPackage = "";
    }
}
