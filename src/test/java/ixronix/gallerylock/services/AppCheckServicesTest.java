/*
 * Tests AppCheckServices by adding foreground events to the UsageStatsManager shadow and advancing
 * the main looper, then reading which lock screen the service starts. Setup clears the service's
 * static fields and starts it from the exact intent LoginScreen sends. It then locks
 * com.example.mail. The tests show that a locked app gets one lock screen while that screen is
 * open, and that an app that passed its lock stays open until another app comes to the front.
 */
package ixronix.gallerylock.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ixronix.gallerylock.Device;
import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.lock.Changepincode;
import ixronix.gallerylock.login.LoginScreen;
import ixronix.gallerylock.pattern.ConfirmPatternActivity;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppCheckServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppCheckServices service;
    // each move to the front a second after the last, all within the minute that the service reads
    private long time = System.currentTimeMillis() - 30000;

    /**
     * The static fields are reset so that each test begins with no running app, no open lock
     * screen and the openscreen flag off, whatever values were there before.
     */
    @Before
    public void startTheServiceAsLoginScreenDoes() {
        Device.setUp();
        AppCheckServices.runningApp = "";
        AppCheckServices.lockScreenPackage = "";
        AppCheckServices.openscreen = false;
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // The service is started with the intent LoginScreen itself sent, using start flags 0 and
        // start id 1.
        service = Robolectric.buildService(AppCheckServices.class, shadowOf(login).getNextStartedService())
                .create().startCommand(0, 1).get();
        new DataBaseAdapter(app).lockApp("com.example.mail");
    }

    /**
     * Each call adds a MOVE_TO_FOREGROUND event one second after the previous one, the first at 29
     * s before the test began. It then runs two seconds of main-looper time so the service can
     * react, and returns the activity it started, or null if it started none.
     */
    private Intent inFront(String pakage) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pakage, time += 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(service).getNextStartedActivity();
    }

    @Test
    public void aLockedAppInFrontGetsItsLockScreenOnce() {
        // The first time mail comes to the front, the service opens the PIN screen with that
        // package in PAKAGENAME and also sets the static DataBaseAdapter.pakagename.
        Intent lock = inFront("com.example.mail");
        assertEquals(Changepincode.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.example.mail", lock.getStringExtra("PAKAGENAME"));
        assertEquals("com.example.mail", DataBaseAdapter.pakagename);
        assertNull("no second lock screen while one is open", inFront("com.example.mail"));
    }

    @Test
    public void aPassedAppStaysOpenUntilAnotherAppComesToTheFront() {
        inFront("com.example.mail");
        // The open lock screen is cleared before the broadcast, so what this test checks is the
        // pass itself and not the open screen.
        AppCheckServices.lockScreenPackage = "";
        app.sendBroadcast(new Intent(ConfirmPatternActivity.ACTION_APPLICATION_PASSED)
                .putExtra(ConfirmPatternActivity.EXTRA_PACKAGE_NAME, "com.example.mail"));
        assertNull(inFront("com.example.mail"));
        // Bringing another, unlocked app to the front opens nothing, but it ends the pass: when
        // mail comes back, it is locked again.
        assertNull("an app that is not locked opens nothing", inFront("com.example.home"));
        assertEquals(Changepincode.class.getName(), inFront("com.example.mail").getComponent().getClassName());
    }
}
