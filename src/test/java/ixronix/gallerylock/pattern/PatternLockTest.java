/*
 * Drives the PIN screen, the pattern confirm screen and the pattern set screen with real clicks
 * and touch events, then checks which screen starts next, which broadcasts are sent and what is
 * stored. Patterns are given as cells 0 to 8, read row by row on a 3×3 grid. A saved pattern is
 * stored as the hex SHA-1 of its cell bytes under PATTERNLOCK. The tests also cover the intruder
 * photo taken after too many wrong patterns, the forgot-pattern menu, back navigation and the
 * rules for setting a new pattern.
 */
package ixronix.gallerylock.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixronix.gallerylock.R;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.lock.Changepincode;
import ixronix.gallerylock.login.LoginScreen;
import ixronix.gallerylock.login.SavePasswordand_emailid;
import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.patternlock.SampleSetPatternActivity;
import ixronix.gallerylock.security.HackAppPakageDB;
import ixronix.gallerylock.services.AppCheckServices;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.view.PatternView;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    // the SHA-1 of the bytes 0, 1, 2, 5, 8
    private static final String SHA1_OF_0_1_2_5_8 = "ffec1e70d113b0b96c7e6cb2b33460e24407a96e";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each cell c is touched at the centre of column c % 3 and row c / 3. For cell 5 that is
     * column 2 and row 1, which gives x = 2.5 × width / 3 and y = 1.5 × height / 3. The first
     * point is a DOWN and the rest are MOVEs, all with the same timestamp. An UP at the last point
     * then ends the gesture.
     */
    private static void draw(PatternView view, int... cells) {
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Searches depth first, checking the children before the view itself, and returns the first
     * ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /**
     * The hash is written with commit(), which is synchronous, before the activity is built, so
     * the screen can find the pattern as soon as it starts. Cells 0, 1, 2, 5, 8 are the pattern
     * this stored hash accepts.
     */
    private SampleConfirmPatternActivity confirm(String pakage) {
        app.getSharedPreferences("SplashScreen_sportGuru", Context.MODE_PRIVATE).edit()
                .putString("PATTERNLOCK", SHA1_OF_0_1_2_5_8).commit();
        Intent intent = new Intent(app, SampleConfirmPatternActivity.class).putExtra("PAKAGENAME", pakage);
        return Robolectric.buildActivity(SampleConfirmPatternActivity.class, intent).setup().get();
    }

    /**
     * Throws a NullPointerException if the activity started nothing.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pinLockOpensHomeOrPassesTheLockedApp() {
        // The PIN is saved through an activity that is built but never started; it only serves as
        // a Context.
        new SavePasswordand_emailid(Robolectric.buildActivity(Activity.class).get()).savePassword("1234");
        Changepincode pin = Robolectric.buildActivity(Changepincode.class,
                new Intent(app, Changepincode.class).putExtra("PAKAGENAME", app.getPackageName())).setup().get();
        EditText field = pin.findViewById(R.id.enterpass);
        // An empty entry and a wrong PIN both show the same toast and leave the screen open.
        for (String wrong : new String[]{"", "4321"}) {
            field.setText(wrong);
            pin.findViewById(R.id.savebutton).performClick();
            assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
            assertFalse(pin.isFinishing());
        }
        // When the PAKAGENAME extra is this app's own package, the correct PIN opens HomeActivity.
        field.setText("1234");
        pin.findViewById(R.id.savebutton).performClick();
        assertEquals(HomeActivity.class.getName(), next(pin));
        assertTrue(pin.isFinishing());

        // For another app, the static package and the extra both name that app. The correct PIN
        // then broadcasts that the app passed, with its package, and finishes the screen.
        DataBaseAdapter.pakagename = "com.example.app";
        Changepincode other = Robolectric.buildActivity(Changepincode.class,
                new Intent(app, Changepincode.class).putExtra("PAKAGENAME", "com.example.app")).setup().get();
        ((EditText) other.findViewById(R.id.enterpass)).setText("1234");
        other.findViewById(R.id.savebutton).performClick();
        // The last broadcast is the one checked, since earlier steps may have sent others.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ConfirmPatternActivity.ACTION_APPLICATION_PASSED, sent.get(sent.size() - 1).getAction());
        assertEquals("com.example.app", sent.get(sent.size() - 1).getStringExtra(ConfirmPatternActivity.EXTRA_PACKAGE_NAME));
        assertTrue(other.isFinishing());
    }

    @Test
    public void theSavedPatternUnlocksAndAWrongOneIsRefused() {
        // A PIN screen is left open on purpose: building the confirm screen must finish it.
        Changepincode pin = Robolectric.buildActivity(Changepincode.class).setup().get();
        SampleConfirmPatternActivity lock = confirm(app.getPackageName());
        assertTrue("the open PIN screen is finished", pin.isFinishing());
        // This wrong pattern (down the left column, then to the bottom middle) only shows the
        // wrong-pattern message and keeps the screen open.
        draw(lock.mPatternView, 0, 3, 6, 7);
        assertEquals(app.getString(R.string.pl_wrong_pattern), lock.mMessageText.getText().toString());
        assertFalse(lock.isFinishing());
        // The saved pattern finishes the screen, sets AppCheckServices.openscreen, opens
        // HomeActivity and broadcasts that the app passed.
        draw(lock.mPatternView, 0, 1, 2, 5, 8);
        assertTrue(lock.isFinishing());
        assertTrue(AppCheckServices.openscreen);
        assertEquals(HomeActivity.class.getName(), next(lock));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ConfirmPatternActivity.ACTION_APPLICATION_PASSED, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void wrongPatternsPastTheLimitTakeAnIntruderPhoto() throws Exception {
        // A front-facing camera is registered and INTRUDERSELFE is turned on, so wrong patterns
        // can trigger an intruder photo.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Saveboolean.savebooleandata(app, "INTRUDERSELFE", true);
        SampleConfirmPatternActivity lock = confirm("com.example.app");
        // The bound is inclusive, so the wrong pattern is drawn the limit plus one times, and no
        // record may exist before any of those draws. With a limit of 3, for example, there are 4
        // draws, and the photo may only come after the fourth.
        for (int i = 0; i <= Saveboolean.get_incorrectpass(app); i++) {
            assertTrue(new HackAppPakageDB(app).getAllHackApps().isEmpty());
            draw(lock.mPatternView, 0, 3, 6);
        }
        // The record appears only after some delay, so the test polls up to 100 times at 20 ms,
        // running main-looper work each time.
        for (int i = 0; i < 100 && new HackAppPakageDB(app).getAllHackApps().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each record holds the locked app's package first and the photo's file path second. SELFE
        // also turns on, which is the flag that shows HomeActivity's red dot.
        String[] record = new HackAppPakageDB(app).getAllHackApps().get(0);
        assertEquals("com.example.app", record[0]);
        assertTrue(new File(record[1]).exists());
        assertTrue(Saveboolean.getbooleandata(app, "SELFE"));
    }

    @Test
    public void forgotPatternOpensThePinLockAndBackGoesHome() {
        // With this static flag set, the confirm screen shows its forgot-pattern link.
        LoginScreen.isforgotopen = true;
        SampleConfirmPatternActivity lock = confirm(app.getPackageName());
        assertEquals(View.VISIBLE, lock.forgotpass.getVisibility());
        lock.forgotpass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = null;
        // The forgot menu opens in its own window outside the activity's view tree, so every
        // window's root view is searched, and the first ListView found is kept.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            menu = menu != null ? menu : findList(window);
        }
        // Clicking the first item, using a row view built by the adapter, has to start the PIN
        // screen. If no list was found, this line throws a NullPointerException.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        assertEquals(Changepincode.class.getName(), next(lock));

        SampleConfirmPatternActivity again = confirm(app.getPackageName());
        // Back on a fresh confirm screen sends the user to the home screen and finishes the lock.
        again.onBackPressed();
        assertTrue(shadowOf(again).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(again.isFinishing());
    }

    /**
     * Three dots only bring the too-short toast. Two five-dot patterns that differ bring the
     * mismatch toast and keep the screen open. Two identical draws in a row then finish it, store
     * the expected hash and set LOCKTYPE, which later starts read to choose the pattern lock.
     */
    @Test
    public void setPatternNeedsFourDotsDrawnTwiceAlike() {
        SampleSetPatternActivity set = Robolectric.buildActivity(SampleSetPatternActivity.class).setup().get();
        draw(set.mPatternView, 0, 1, 2);
        assertEquals(app.getString(R.string.pl_pattern_too_short), ShadowToast.getTextOfLatestToast());
        draw(set.mPatternView, 0, 1, 2, 5, 8);
        // This pattern differs from the one before only in its last cell: 4 instead of 8.
        draw(set.mPatternView, 0, 1, 2, 5, 4);
        assertEquals(app.getString(R.string.pl_pattern_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        draw(set.mPatternView, 0, 1, 2, 5, 8);
        draw(set.mPatternView, 0, 1, 2, 5, 8);
        assertTrue(set.isFinishing());
        assertEquals(SHA1_OF_0_1_2_5_8, set.getPassword());
        assertTrue(Saveboolean.getbooleandata(app, "LOCKTYPE"));
    }
}
