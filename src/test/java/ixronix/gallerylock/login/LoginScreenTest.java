/*
 * Covers the login flow: first-run password checks that lead to the email screen, email checks
 * that save everything and open HomeActivity, later starts that go straight to the PIN or pattern
 * lock chosen by the LOCKTYPE flag, and the housekeeping LoginScreen does at start. Device.setUp
 * runs before each test. Results are read from toasts, started activities and services, and the
 * stored preferences and databases.
 */
package ixronix.gallerylock.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ixronix.gallerylock.Device;
import ixronix.gallerylock.Hide_and_Unhide_DB;
import ixronix.gallerylock.R;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.database.FolderNmaeDatabase;
import ixronix.gallerylock.lock.Changepincode;
import ixronix.gallerylock.pattern.SampleConfirmPatternActivity;
import ixronix.gallerylock.security.SaveImageTask;
import ixronix.gallerylock.services.AppCheckServices;
import ixronix.gallerylock.settings.Saveboolean;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    private static LoginScreen start() {
        return Robolectric.buildActivity(LoginScreen.class).setup().get();
    }

    /**
     * Fills both fields, presses save and returns the latest toast. A press that shows no toast
     * would return an earlier step's text, which is why the valid case ignores the result.
     */
    private static String toastAfter(LoginScreen login, String pass, String confirm) {
        ((EditText) login.findViewById(R.id.enterpass)).setText(pass);
        ((EditText) login.findViewById(R.id.reenterpass)).setText(confirm);
        login.findViewById(R.id.savebutton).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The checks are tried in order: empty gives the empty message, "123" fails the 4-digit
     * minimum, and "1234" against "1235" fails the match. The screen stays open through all three.
     * Only two equal 4-digit entries start Get_Email_Id and finish the login screen.
     */
    @Test
    public void firstRunChecksThePasswordThenAsksForTheEmail() {
        LoginScreen login = start();
        assertTrue(((ImageView) login.findViewById(R.id.appiconset)).getDrawable() != null);
        assertEquals(string(R.string.password_cannot_empty), toastAfter(login, "", ""));
        assertEquals(string(R.string.Please_enter_atleast_4_digit), toastAfter(login, "123", "123"));
        assertEquals(string(R.string.Password_not_match), toastAfter(login, "1234", "1235"));
        assertFalse(login.isFinishing());
        toastAfter(login, "1234", "1234");
        assertEquals(Get_Email_Id.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emailIsCheckedThenEverythingIsSavedAndHomeOpens() {
        // An account is added first, so the email field opens already filled with that account's
        // name.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("me@mail.example", "mail"));
        // The static field is set directly instead of typing on LoginScreen. It is the value later
        // saved as the password, as checked below.
        LoginScreen.pass = "1234";
        Get_Email_Id email = Robolectric.buildActivity(Get_Email_Id.class).setup().get();
        EditText field = email.findViewById(R.id.currentgmailid);
        assertEquals("me@mail.example", field.getText().toString());

        // An invalid address only shows a toast, and the first-time flag stays false, so nothing
        // has been saved yet.
        field.setText("not an address");
        email.findViewById(R.id.svebuttonadd).performClick();
        assertEquals(string(R.string.Please_input_valid_id), ShadowToast.getTextOfLatestToast());
        assertFalse(new SavePasswordand_emailid(email).get_Firsttime());

        // An address with a plus sign and a hyphen is accepted. It then opens HomeActivity and
        // saves the password, the email and the first-time flag together.
        field.setText("me+lock@my-mail.example");
        email.findViewById(R.id.svebuttonadd).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1234", SavePasswordand_emailid.getPassword(email));
        assertEquals("me+lock@my-mail.example", SavePasswordand_emailid.get_EmailID(email));
        assertTrue(new SavePasswordand_emailid(email).get_Firsttime());
    }

    /**
     * The first LoginScreen only serves as a context for saving the first-time flag. The second
     * start must then finish at once and start the lock screen, passing its own package name in
     * PAKAGENAME.
     */
    private static Intent laterStart() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        new SavePasswordand_emailid(login).saveFirsttime(true);
        LoginScreen again = start();
        assertTrue(again.isFinishing());
        Intent lock = shadowOf(again).getNextStartedActivity();
        assertEquals(again.getPackageName(), lock.getStringExtra("PAKAGENAME"));
        return lock;
    }

    @Test
    public void laterStartsOpenTheLockScreenOfTheChosenType() {
        // HomeActivity is built first, so the test can see that it is finished once the PIN lock
        // opens.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(Changepincode.class.getName(), laterStart().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // With LOCKTYPE true, the same start opens the pattern lock instead of the PIN screen.
        Saveboolean.savebooleandata(RuntimeEnvironment.getApplication(), "LOCKTYPE", true);
        assertEquals(SampleConfirmPatternActivity.class.getName(), laterStart().getComponent().getClassName());
    }

    /**
     * Counts rows in the folders table with this exact name, using a bound parameter, and closes
     * the cursor before returning.
     */
    private static int folders(String name) {
        Cursor cursor = new FolderNmaeDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name FROM folders WHERE name = ?", new String[]{name});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void startUpHousekeeping() throws Exception {
        File photo = new File(SaveImageTask.pathdata, "old.jpg");
        // createNewFile fails if the parent directory is missing, so the directory is made first.
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        FolderNmaeDatabase folderNmaeDatabase = new FolderNmaeDatabase(RuntimeEnvironment.getApplication());
        folderNmaeDatabase.Add_folder("From Share_img");
        folderNmaeDatabase.Add_folder("From Share_Vid");
        // Only the video folder gets a vault item; the image folder is left empty.
        new Hide_and_Unhide_DB(RuntimeEnvironment.getApplication()).addItem("video", "From Share_Vid", "/a.mp4", "/b.mp4");

        // Starting the screen has to start AppCheckServices, record the home package, delete the
        // old photo and drop the empty image folder. The video folder, which holds an item, stays.
        LoginScreen login = start();

        assertEquals(AppCheckServices.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        assertEquals("com.example.home", LoginScreen.get_home_pkg(login));
        assertFalse(photo.exists());
        assertEquals(0, folders("From Share_img"));
        assertEquals(1, folders("From Share_Vid"));
    }
}
