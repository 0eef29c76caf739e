/*
 * A started service that reposts one runnable on the main thread every CHECK_INTERVAL ms. Each
 * pass reads the last minute of usage events to find the package that most recently came to the
 * front. If that package is locked and neither a pass nor an open lock screen covers it, the
 * service opens the PIN or pattern screen according to the saved LOCKTYPE flag. Passes arrive by
 * broadcast from Changepincode and last until another app comes to the front.
 */
package ixronix.gallerylock.services;

import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.lock.Changepincode;
import ixronix.gallerylock.pattern.ConfirmPatternActivity;
import ixronix.gallerylock.pattern.SampleConfirmPatternActivity;
import ixronix.gallerylock.settings.Saveboolean;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

// Checks about every second which app is in front and opens the lock screen over a locked one.
public class AppCheckServices extends Service {
    private static final long CHECK_INTERVAL = 1000;
    public static String runningApp = "";
    // the package whose lock screen is open
    public static String lockScreenPackage = "";
    // set when the open lock screen was passed
    public static boolean openscreen = false;
    private String passedPakage = "";
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run reposts itself, so the loop lasts until onDestroy removes it.
     */
    private final Runnable check = new Runnable() {
        public void run() {
            checkRunningApp();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    private final BroadcastReceiver passedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            passedPakage = intent.getStringExtra(ConfirmPatternActivity.EXTRA_PACKAGE_NAME);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ConfirmPatternActivity.ACTION_APPLICATION_PASSED);
        // On Android 13 and later the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(passedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(passedReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first makes a repeated start restart the loop rather than run a second one
        // beside it. START_STICKY has the system recreate a killed service, which posts the loop
        // again.
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        unregisterReceiver(passedReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // the package of the latest move to the foreground in the last minute, or null
    private String foregroundApp() {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The window is 60 * 1000 ms. An app that came forward earlier than that yields null, and
        // the check then does nothing.
        UsageEvents events = usageStatsManager.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events come oldest first, so the last MOVE_TO_FOREGROUND wins: A, then B, then A
            // within the minute gives A.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                front = event.getPackageName();
            }
        }
        return front;
    }

    private void checkRunningApp() {
        String front = foregroundApp();
        // this app's own screens, the lock screens among them, leave the state as it is
        if (front == null || front.equals(getPackageName())) {
            return;
        }
        // A new front app drops the pass, the open flag and the lock-screen package, so leaving a
        // locked app and returning to it asks again.
        if (!front.equals(runningApp)) {
            runningApp = front;
            openscreen = false;
            passedPakage = "";
            lockScreenPackage = "";
        }
        // Thanks to short-circuiting, the database is queried only when none of the in-memory
        // checks has already returned.
        if (openscreen || front.equals(passedPakage) || front.equals(lockScreenPackage)
                || !new DataBaseAdapter(this).isLocked(front)) {
            return;
        }
        // Both statics are set before the start, so Changepincode's broadcast and the next checks
        // see this package.
        DataBaseAdapter.pakagename = front;
        lockScreenPackage = front;
        Intent lockIntent = new Intent(this, Saveboolean.getbooleandata(this, "LOCKTYPE")
                ? SampleConfirmPatternActivity.class : Changepincode.class);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        lockIntent.putExtra("PAKAGENAME", front);
        startActivity(lockIntent);
    }
}
