/*
 * Robolectric tests that drive whole screens through their views. Each starts an activity, finds
 * the view it set as content and clicks rows or buttons. It then checks the database, preferences,
 * package manager, toasts, dialogs or the intents the screen started. The tests cover app locking,
 * the file vault, break-in alerts, themes, the launcher switch, the about screen, settings,
 * password and e-mail changes, and uninstall.
 */
package ixronix.gallerylock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixronix.gallerylock.activity.Installapplication;
import ixronix.gallerylock.activity.PhotoListActivity;
import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.lock.LockedApplication;
import ixronix.gallerylock.login.LoginScreen;
import ixronix.gallerylock.login.SavePasswordand_emailid;
import ixronix.gallerylock.pattern.SampleConfirmPatternActivity;
import ixronix.gallerylock.patternlock.SampleSetPatternActivity;
import ixronix.gallerylock.photo.TabbarActivityMain;
import ixronix.gallerylock.security.HackAppPakageDB;
import ixronix.gallerylock.settings.Change_Emial_id;
import ixronix.gallerylock.settings.Changepassword;
import ixronix.gallerylock.settings.LauncherHide;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.settings.Settings;
import ixronix.gallerylock.settings.Theamemain;
import ixronix.gallerylock.settings.Uninstallfragement;
import ixronix.gallerylock.unlock.UnlockedApplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The Robolectric application, used as the context for direct database and preference checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, post-create, resume and visible, so the returned screen has
        // its views attached.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static View content(Activity screen) {
        // The first child of the content frame is the view passed to setContentView, so screens
        // that build their UI in code can be read back whole.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void click(ListView list, int position) {
        // Builds the row's view through the adapter and fires the list's item click for that
        // position, the same path a tap takes.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String next(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appLockTogglesTheTappedApp() {
        // One launcher app besides this one, so the list has exactly one row.
        Device.addApp("com.example.mail");
        ListView list = (ListView) content(start(Installapplication.class));
        assertEquals(1, list.getCount());
        click(list, 0);
        assertTrue(new DataBaseAdapter(app).isLocked("com.example.mail"));
        // A freshly started screen reads the lock from the database and shows the row checked.
        assertTrue(((ListView) content(start(Installapplication.class))).isItemChecked(0));
        // Tapping the first screen's list again unlocks, so its listener flips the stored state
        // rather than a cached one.
        click(list, 0);
        assertFalse(new DataBaseAdapter(app).isLocked("com.example.mail"));
    }

    @Test
    public void unlockedAppsGetLockedAndLockedAppsUnlocked() {
        Device.addApp("com.example.mail");
        Device.addApp("com.example.maps");
        ListView unlocked = (ListView) content(start(UnlockedApplication.class));
        // Locking com.example.mail rebuilds the list, leaving only com.example.maps.
        click(unlocked, 0);
        assertEquals(1, unlocked.getCount());
        ListView locked = (ListView) content(start(LockedApplication.class));
        assertEquals("com.example.mail", locked.getItemAtPosition(0).toString());
        click(locked, 0);
        // Unlocking rebuilds the locked list to empty, and the database agrees.
        assertEquals(0, locked.getCount());
        assertTrue(new DataBaseAdapter(app).getAllLockedApps().isEmpty());
    }

    @Test
    public void vaultHidesAPickedFileAndRestoresItOnTap() throws Exception {
        // Writes a small real file for the vault to move.
        File photo = new File(app.getExternalFilesDir(null), "photo.jpg");
        new FileWriter(photo).append("jpeg").close();
        TabbarActivityMain vault = start(TabbarActivityMain.class);
        vault.findViewById(R.id.add).performClick();
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // Returning the picker's result with the file URI makes the vault take the file, so the
        // original path must then be gone.
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertFalse(photo.exists());
        ListView list = vault.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        // The videos tab hides the image; switching back to images restores its row.
        vault.findViewById(R.id.tabvideos).performClick();
        assertEquals(0, list.getCount());
        vault.findViewById(R.id.tabimages).performClick();
        // Tapping the entry puts the file back at its old path and removes it from the vault list.
        click(list, 0);
        assertTrue(photo.exists());
        assertEquals(0, list.getCount());
    }

    @Test
    public void breakInAlertsListTheNewestFirst() {
        // With no records, the screen's content is a single TextView holding the no_breakin
        // message.
        assertEquals(app.getString(R.string.no_breakin), ((TextView) content(start(PhotoListActivity.class))).getText());
        new HackAppPakageDB(app).addHackApp("com.example.old", "/old.jpg");
        new HackAppPakageDB(app).addHackApp("com.example.new", "/new.jpg");
        ListView list = (ListView) content(start(PhotoListActivity.class));
        assertEquals(2, list.getCount());
        // The record added later comes first.
        assertTrue(list.getItemAtPosition(0).toString().contains("com.example.new"));
    }

    @Test
    public void themeAndIconSettingsAreSaved() {
        // Tapping row 2 saves "2"; the confirm screen then uses the matching background drawable,
        // ct4.
        click((ListView) content(start(Theamemain.class)), 2);
        assertEquals("2", Saveboolean.get_theamtype(app));
        Activity lock = start(SampleConfirmPatternActivity.class);
        assertEquals(R.drawable.ct4, shadowOf(lock.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        Switch hide = (Switch) content(start(LauncherHide.class));
        ComponentName launcher = new ComponentName(app, LoginScreen.class);
        // setChecked fires the switch listener, which disables the LoginScreen component.
        hide.setChecked(true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        // A new instance reads the disabled state back as checked.
        assertTrue(((Switch) content(start(LauncherHide.class))).isChecked());
        hide.setChecked(false);
        // Unchecking restores the default state rather than an explicit enable.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void aboutShowsVersionTermsAndPolicy() {
        RecyleviewActivityMain about = start(RecyleviewActivityMain.class);
        ListView list = (ListView) content(about);
        // Row 0 must end with the version string "1.0".
        assertTrue(list.getItemAtPosition(0).toString().endsWith("1.0"));
        click(list, 1);
        // Row 1 opens a dialog, and row 2 launches a view intent.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(list, 2);
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsEntries() {
        Settings settings = start(Settings.class);
        ListView list = (ListView) content(settings);
        // Aligned with the Settings switch: a class where a row opens that screen, null where it
        // only changes a setting (rows 1 and 5).
        Class<?>[] opens = {SampleSetPatternActivity.class, null, Changepassword.class, Change_Emial_id.class,
                LockedApplication.class, null, Uninstallfragement.class};
        // LOCKTYPE starts true so the check after the loop proves that row 1 wrote false.
        Saveboolean.savebooleandata(app, "LOCKTYPE", true);
        for (int i = 0; i < opens.length; i++) {
            click(list, i);
            if (opens[i] != null) {
                assertEquals(opens[i].getName(), next(settings));
            }
        }
        assertFalse(Saveboolean.getbooleandata(app, "LOCKTYPE"));
        // The loop tapped row 5 once, turning the intruder setting on from its unset false; the
        // next tap turns it off.
        assertTrue(Saveboolean.getbooleandata(app, "INTRUDERSELFE"));
        click(list, 5);
        assertFalse(Saveboolean.getbooleandata(app, "INTRUDERSELFE"));
    }

    private static String save(Activity screen, int field, String value, int button) {
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordAndEmailChangesFollowTheFirstRunRules() {
        Changepassword password = start(Changepassword.class);
        assertEquals(app.getString(R.string.password_cannot_empty), save(password, R.id.enterpass, "", R.id.savebutton));
        assertEquals(app.getString(R.string.Please_enter_atleast_4_digit), save(password, R.id.enterpass, "abc", R.id.savebutton));
        // With the repeat field still empty, "abcd" fails the match check.
        assertEquals(app.getString(R.string.Password_not_match), save(password, R.id.enterpass, "abcd", R.id.savebutton));
        // Only the repeat field changes; the first field still holds "abcd", so this click saves
        // and closes.
        save(password, R.id.reenterpass, "abcd", R.id.savebutton);
        assertEquals("abcd", SavePasswordand_emailid.getPassword(app));
        assertTrue(password.isFinishing());

        Change_Emial_id email = start(Change_Emial_id.class);
        // Saved through the first screen, so a second screen started next must show it prefilled.
        new SavePasswordand_emailid(email).saveEmail_id("old@mail.example");
        assertEquals("old@mail.example", ((EditText) content(start(Change_Emial_id.class)).findViewById(R.id.currentgmailid)).getText().toString());
        // "new@" has no domain and is rejected with a toast.
        assertEquals(app.getString(R.string.Please_input_valid_id), save(email, R.id.currentgmailid, "new@", R.id.svebuttonadd));
        // A plus in the name and a hyphen in the domain are both accepted.
        save(email, R.id.currentgmailid, "new+lock@my-mail.example", R.id.svebuttonadd);
        assertEquals("new+lock@my-mail.example", SavePasswordand_emailid.get_EmailID(email));
    }

    @Test
    public void uninstallAsksThenStartsAndroidsUninstall() {
        Uninstallfragement uninstall = start(Uninstallfragement.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click work the dialog posted, so the uninstall intent
        // has been started before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(uninstall).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The intent must name this app's package as its data.
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
    }
}
