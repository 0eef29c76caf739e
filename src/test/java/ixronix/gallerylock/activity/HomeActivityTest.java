/*
 * Checks HomeActivity under Robolectric: each tile opens its own screen, the counters come from
 * the device's apps and the vault database, every overflow menu item sends its intent, the red dot
 * follows the saved SELFE flag, the rating dialog appears on alternate launches and reacts to the
 * star chosen, and banners hide when there is no network. home() builds a fresh activity on each
 * call. Some tests build several and rely on what earlier builds in the same test left behind.
 * tap() polls for the started screen, because the click does not start it directly on the main
 * thread.
 */
package ixronix.gallerylock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixronix.gallerylock.Device;
import ixronix.gallerylock.Hide_and_Unhide_DB;
import ixronix.gallerylock.R;
import ixronix.gallerylock.RecyleviewActivityMain;
import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.photo.TabbarActivityMain;
import ixronix.gallerylock.settings.LauncherHide;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.settings.Settings;
import ixronix.gallerylock.settings.Theamemain;
import ixronix.gallerylock.unlock.UnlockedApplication;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the views and their counters are filled in before
     * the test reads them.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Polls up to 40 times at 50 ms, about two seconds in all. Each round runs pending main-looper
     * work and then checks for a started activity. It returns null if nothing started in that
     * time, and the callers then fail on getComponent or getAction.
     */
    private static Intent tap(HomeActivity home, int id) throws InterruptedException {
        home.findViewById(id).performClick();
        Intent started = null;
        // the tiles start their screen from a 50 ms timer thread
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(50);
            // Runs whatever the click posted to the main thread, so an activity started from there
            // shows up in the next check.
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The three arrays are read by the same index: tile i must hold label i and must open screen
     * i. For example, c3 holds breakinalertText and opens PhotoListActivity, so reordering one
     * array without the others breaks the test.
     */
    @Test
    public void eachTileOpensItsScreen() throws Exception {
        HomeActivity home = home();
        int[] tiles = {R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8};
        int[] labels = {R.id.aplockText, R.id.vaultText, R.id.breakinalertText, R.id.themeText, R.id.iconhideText,
                R.id.allappsText, R.id.abouttext, R.id.SettingText};
        Class<?>[] screens = {Installapplication.class, TabbarActivityMain.class, PhotoListActivity.class, Theamemain.class,
                LauncherHide.class, UnlockedApplication.class, RecyleviewActivityMain.class, Settings.class};
        for (int i = 0; i < tiles.length; i++) {
            // Searching from the tile looks only inside that tile's subtree, so this proves the
            // label belongs to that tile and not just to the screen.
            assertTrue(home.findViewById(tiles[i]).findViewById(labels[i]) != null);
            assertEquals(screens[i].getName(), tap(home, tiles[i]).getComponent().getClassName());
        }
    }

    /**
     * Two apps are installed and only com.example.mail is locked. Two image items go into the
     * vault and no videos. The expected counters are therefore 2 locked images, 0 locked videos, 1
     * locked app and 2 apps, while numberofimage stays 0.
     */
    @Test
    public void countsComeFromTheDeviceAndTheVault() {
        Device.addApp("com.example.mail");
        Device.addApp("com.example.maps");
        new DataBaseAdapter(app).lockApp("com.example.mail");
        Hide_and_Unhide_DB vault = new Hide_and_Unhide_DB(app);
        vault.addItem("image", TabbarActivityMain.folderOf("image"), "/a.jpg", "/b.jpg");
        vault.addItem("image", TabbarActivityMain.folderOf("image"), "/c.jpg", "/d.jpg");
        // The activity is built only after all the data is written, because the asserts right
        // after setup show that the counters are filled in while it starts.
        HomeActivity home = home();
        assertEquals("2", text(home, R.id.numberoflockimage));
        assertEquals("0", text(home, R.id.numberofvideolock));
        assertEquals("1", text(home, R.id.numberoflockapp));
        assertEquals("2", text(home, R.id.NumberofApp));
        assertEquals("0", text(home, R.id.numberofimage));
    }

    /**
     * The menu is reopened for each item, because tapping an item must hide the background again.
     * Share is checked as ACTION_CHOOSER, rate and like as ACTION_VIEW, and contact as
     * ACTION_SENDTO.
     */
    @Test
    public void moreMenuOpensAndEachItemSendsItsIntent() throws Exception {
        HomeActivity home = home();
        View background = home.findViewById(R.id.pop_background);
        int[] items = {R.id.sharely, R.id.rately, R.id.likelay, R.id.contusly};
        String[] actions = {Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO};
        for (int i = 0; i < items.length; i++) {
            home.actionView.performClick();
            // Advances the main looper clock by one second, so that delayed work from opening the
            // menu has run before the background's visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, background.getVisibility());
            assertEquals(actions[i], tap(home, items[i]).getAction());
            assertEquals(View.INVISIBLE, background.getVisibility());
        }
    }

    /**
     * The flag is saved before the activity is built, so the dot is visible from the start.
     * Opening the break-in tile (c3) both hides the dot and clears SELFE.
     */
    @Test
    public void redDotShowsUntilTheBreakInTileIsOpened() throws Exception {
        Saveboolean.savebooleandata(app, "SELFE", true);
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.reddoticon).getVisibility());
        tap(home, R.id.c3);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.reddoticon).getVisibility());
        assertFalse(Saveboolean.getbooleandata(app, "SELFE"));
    }

    /**
     * The first build shows no dialog and the second does. Clicking the button before a star is
     * chosen leaves the dialog open. Three stars turn the label into the feedback text and four
     * into the rate text. A click then closes the dialog and starts an ACTION_VIEW through the
     * application, not the activity. On the third build the latest dialog is still the same one,
     * so no new dialog appeared.
     */
    @Test
    public void rateDialogShowsEverySecondTimeAndFollowsTheStars() {
        home();
        assertNull(ShadowDialog.getLatestDialog());
        home();
        Dialog rate = ShadowDialog.getLatestDialog();
        TextView button = rate.findViewById(R.id.textView3);
        button.performClick();
        assertTrue("nothing happens before a star is picked", rate.isShowing());
        rate.findViewById(R.id.sp3).performClick();
        assertEquals(app.getString(R.string.Feedback), button.getText().toString());
        rate.findViewById(R.id.sp4).performClick();
        assertEquals(app.getString(R.string.Rate_us_button), button.getText().toString());
        button.performClick();
        assertFalse(rate.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        home();
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    /**
     * Two different banner ids are checked: adView is visible while a network is active, and
     * adView1 is GONE once the connectivity manager reports no active network.
     */
    @Test
    public void bannersAreGoneOffline() {
        assertEquals(View.VISIBLE, home().findViewById(R.id.adView).getVisibility());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, home().findViewById(R.id.adView1).getVisibility());
    }
}
