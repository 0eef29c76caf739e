/*
 * Runs the app's entry screen: it applies the chosen language, starts background services, removes
 * empty hidden-data leftovers and records the current home launcher. If setup was completed
 * before, it closes the app's other open screens and hands off to the pattern or PIN lock screen.
 * Otherwise it asks for a password twice and passes it to Get_Email_Id through the static pass
 * field. Flags come from Saveboolean and SavePasswordand_emailid, and the launcher package goes
 * into the PROJECT_NAME preferences that both activities read and write.
 */
package ixronix.gallerylock.login;

import ixronix.gallerylock.Hide_and_Unhide_DB;
import ixronix.gallerylock.R;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.database.FolderNmaeDatabase;
import ixronix.gallerylock.lock.Changepincode;
import ixronix.gallerylock.lock.LockedApplication;
import ixronix.gallerylock.pattern.BasePatternActivity;
import ixronix.gallerylock.pattern.SampleConfirmPatternActivity;
import ixronix.gallerylock.security.HackAppPakageDB;
import ixronix.gallerylock.security.SaveImageTask;
import ixronix.gallerylock.settings.Change_Emial_id;
import ixronix.gallerylock.settings.Changepassword;
import ixronix.gallerylock.settings.LauncherHide;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.settings.Settings;
import ixronix.gallerylock.settings.SimpleEula;
import ixronix.gallerylock.settings.Theamemain;
import ixronix.gallerylock.settings.Uninstallfragement;
import ixronix.gallerylock.unlock.UnlockedApplication;
import ixronix.gallerylock.view.ImageViewAnsTextView;
import ixronix.gallerylock.view.Utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public class LoginScreen extends AppCompatActivity {
    private EditText epass;
    private EditText cpss;
    /**
     * Holds the entered password between screens; Get_Email_Id saves it, so the save button must
     * set it before that screen opens.
     */
    public static String pass;
    SavePasswordand_emailid savePasswordand_emailid;
    AppCompatButton savebutton;
    public LoginScreen loginScreen;



    public static int[] theamdraeable =new int[] {R.drawable.bgm,R.drawable.ct2,R.drawable.ct4,R.drawable.ct3};
    public static String[] colorname =new String[] { "#E68353","#6875CD","#A4CA4E","#FF5DB0"};
    /**
     * Set to true whenever blockActivity opens a lock screen.
     */
    public static boolean isforgotopen=false;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ISTC is stored as true before the check below reads it.
        Saveboolean.savebooleandata(getApplicationContext(),"ISTC",true);
        loginScreen =this;
        // The language is applied before setContentView, so the inflated layout and string lookups
        // use the chosen locale.
        Change_language_app();


        Utility.startservices(loginScreen);
        if (Saveboolean.getbooleandata(getApplicationContext(),"ISTC")){
            setContentView(R.layout.activity_login_screen);
            // Cleanup of empty saved files and share folders runs on every launch, before the form
            // is used.
            deletesavefile();
            delete_sharefolder();

            try
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    this.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    this.getActionBar().hide();
                }
            }
            catch (Exception e) {}


            // Resolving the default handler of a HOME intent gives the current launcher's package,
            // which is saved for later reads through get_home_pkg.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            String currentHomePackage = resolveInfo.activityInfo.packageName;

            save_home_pkg(currentHomePackage);

            savePasswordand_emailid=new SavePasswordand_emailid(LoginScreen.this);
            // A stored first-time flag means Get_Email_Id has already saved a password and e-mail,
            // so the user goes to the lock screen. finish() does not return from onCreate, so the
            // password views below are still set up.
            if (savePasswordand_emailid.get_Firsttime()) {
                killprivasactivity();
                blockActivity();
                finish();

            }





            epass = (EditText) LoginScreen.this.findViewById(R.id.enterpass);
            cpss = (EditText) LoginScreen.this.findViewById(R.id.reenterpass);
            setimageview();
            savebutton = (AppCompatButton) this.findViewById(R.id.savebutton);
            savebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pass = epass.getText().toString();
                    String confrmpss = cpss.getText().toString();
                    // Checks run in order: empty, then too short, then match. For example, 123 is
                    // rejected as shorter than four characters, while 1234 typed in both fields
                    // proceeds. The comparison with the confirmation ignores letter case.
                    if (pass.equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_cannot_empty), Toast.LENGTH_SHORT).show();
                    } else if (pass.length() <= 3)
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Please_enter_atleast_4_digit),Toast.LENGTH_SHORT).show();

                    else if (pass.equalsIgnoreCase(confrmpss)) {
                        // Get_Email_Id reads the static pass set above when it saves.
                        startActivity(new Intent(LoginScreen.this, Get_Email_Id.class));
                        finish();


                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Password_not_match), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
    }


    public void setimageview() {
        ImageView circleimage_view = (ImageView) findViewById(R.id.circleimage);
        ImageView appicon = (ImageView) findViewById(R.id.appiconset);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int wides = displaymetrics.widthPixels;
        // Same truncating math as in Get_Email_Id: a width of 1080 gives 170 pixels for the icon
        // and 350 for the circle.
        int width=wides/100*17;
        appicon.getLayoutParams().height=width;
        appicon.getLayoutParams().width=width;


        int widthc=wides/100*35;
        circleimage_view.getLayoutParams().height=widthc;
        circleimage_view.getLayoutParams().width=widthc;



        Drawable d = new ImageViewAnsTextView(this).geticonfrompakagename(getApplicationContext().getPackageName());
        appicon.setImageDrawable(d);

    }
    /**
     * Stores the launcher package under LAUNCHERPKG in PROJECT_NAME, the entry get_home_pkg reads;
     * commit writes synchronously and apply queues the same edit again.
     */
    public void save_home_pkg(String homePackage) {


        SharedPreferences.Editor editor = this.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
        System.out.println("game coin here save"+homePackage);
        editor.putString("LAUNCHERPKG",homePackage);

        editor.commit();
        editor.apply();

    }
    /**
     * Closes each app screen that still holds a static reference to itself, so the lock screen
     * opened next does not sit on top of old screens. A null reference is skipped.
     */
    private void killprivasactivity() {
        if(HomeActivity.homeActivity!=null)
            HomeActivity.homeActivity.finish();
        if(Settings.setting!=null)
            Settings.setting.finish();
        if(LockedApplication.lockedApplication!=null)
            LockedApplication.lockedApplication.finish();
        if(UnlockedApplication.unlockedApplication!=null)
            UnlockedApplication.unlockedApplication.finish();
        if(Theamemain.theamemain!=null)
            Theamemain.theamemain.finish();
        if(LauncherHide.launcherHide!=null)
            LauncherHide.launcherHide.finish();
        if(Uninstallfragement.uninstallfragement!=null)
            Uninstallfragement.uninstallfragement.finish();
        if(Changepassword.changepassword!=null)
            Changepassword.changepassword.finish();
        if(Change_Emial_id.change_Emial_id!=null)
            Change_Emial_id.change_Emial_id.finish();
        if(BasePatternActivity.basePatternActivity!=null)
            BasePatternActivity.basePatternActivity.finish();
        if(SampleConfirmPatternActivity.basePatternActivity!=null)
            SampleConfirmPatternActivity.basePatternActivity.finish();
        if (Changepincode.changepincode!=null){
            System.out.println("finifi1111111111");
            Changepincode.changepincode.finish();
        }


    }
    @SuppressLint("WrongConstant")
    private void blockActivity() {

        // LOCKTYPE chooses the lock: true opens the pattern confirmation, otherwise the PIN screen
        // opens. Both intents carry this app's package under PAKAGENAME and use flags that start a
        // new task, bring an existing instance forward and clear any screens above it.
        if (Saveboolean.getbooleandata(getApplicationContext(),"LOCKTYPE")){
            isforgotopen=true;
            Intent lockIntent = new Intent(getApplicationContext(), SampleConfirmPatternActivity.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            lockIntent.putExtra("PAKAGENAME", getApplicationContext().getPackageName());
            startActivity(lockIntent);
            finish();
        }else{
            isforgotopen=true;
            Intent lockIntent = new Intent(this, Changepincode.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            lockIntent.putExtra("PAKAGENAME", getApplicationContext().getPackageName());
            startActivity(lockIntent);
            finish();
        }







    }

    /**
     * Same scan as in Get_Email_Id: the last account name that matches the e-mail pattern wins, or
     * an empty string is returned if none match.
     */
    private String get_Current_email_id(){
        String gmail="";        Pattern gmailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        for (Account account : accounts) {
            if (gmailPattern.matcher(account.name).matches()) {
                gmail = account.name;
                System.out.println("");
            }        }
        return gmail;
    }
    /**
     * Returns an empty string when no launcher has been recorded.
     */
    public static String get_home_pkg(Context cActivity) {
        SharedPreferences prefs = cActivity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE);
        return prefs.getString("LAUNCHERPKG", "");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK ){

            onBackPressed();



        }
        // Back is reported as handled after onBackPressed; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    /**
     * Acts only when no hack-app records remain: it then clears that database and deletes the
     * entries directly inside SaveImageTask.pathdata, where a subdirectory that still has content
     * is not removed. Null and runtime exceptions, including a null listing from dir.list(), are
     * swallowed so that startup continues.
     */
    private void deletesavefile() {
        try{
            HackAppPakageDB hackAppPakageDB=new HackAppPakageDB(getApplicationContext());
            if(hackAppPakageDB.getAllHackApps().size()==0){
                hackAppPakageDB.clearDatabase();

                File dir = new File(SaveImageTask.pathdata);
                if (dir.isDirectory())
                {
                    String[] children = dir.list();
                    for (String child : children) {
                        new File(dir, child).delete();
                    }
                }
            }

        }catch (NullPointerException e){
        }catch (RuntimeException re){
        }
    }
    /**
     * Removes each share folder from the folder database only when no hidden image or video item
     * is still filed under it, so a folder with content is kept. Errors are swallowed as in
     * deletesavefile.
     */
    private void delete_sharefolder() {
        try{
            FolderNmaeDatabase folderNmaeDatabase=new FolderNmaeDatabase(LoginScreen.this);

            Hide_and_Unhide_DB hide_and_Unhide_db=new Hide_and_Unhide_DB(LoginScreen.this);
            if (hide_and_Unhide_db.getHiddenItems("image","From Share_img").size()==0){

                folderNmaeDatabase.Delete_folder("From Share_img");
            }

            if (hide_and_Unhide_db.getHiddenItems("video","From Share_Vid").size()==0){
                folderNmaeDatabase.Delete_folder("From Share_Vid");

            }
        }catch (NullPointerException e){
        }catch (RuntimeException re){
        }

    }

    /**
     * Position 0 means follow the device, so the language and country come from the system
     * resources. Otherwise the saved code is used: ptBR maps to pt_BR, zh maps to zh_CN, and any
     * other code is lowercased and used with no country. The locale becomes the process default
     * and is pushed into this activity's resources.
     */
    private void Change_language_app() {
        Locale locale;
        if (Saveboolean.get_lan_possition(getApplicationContext())==0){
            locale = new Locale(getDevicelanguage(),getDevicecountery());


        }else {
            if (Saveboolean.get_language(getApplicationContext()).equalsIgnoreCase("ptBR")) {
                locale = new Locale("pt","BR");
            } else if (Saveboolean.get_language(getApplicationContext()).equalsIgnoreCase("zh")){
                locale = new Locale("zh","CN");
            }else{
                locale = new Locale(Saveboolean.get_language(getApplicationContext()).toLowerCase());
            }
        }

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Reads the configured language of the system package, falling back to en if that package
     * cannot be found.
     */
    private String getDevicelanguage() {
        String lan="en";
        try {
            lan= getPackageManager().getResourcesForApplication("android").getConfiguration().locale.getLanguage();
            System.out.println();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lan;
    }
    /**
     * Same lookup for the country, falling back to US.
     */
    private String getDevicecountery() {
        String lan="US";
        try {
            lan= getPackageManager().getResourcesForApplication("android").getConfiguration().locale.getCountry();
            System.out.println();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return lan;
    }

    /**
     * Wires the terms-and-privacy layout: both terms views show SimpleEula, both privacy views
     * open the policy page in a browser, and exit closes the screen. Agree stores ISTC and
     * restarts this activity so that onCreate runs again.
     */
    private void privacy_policy_layout() {
        final Button agreebutton;
        TextView exittext;
        TextView tc,pp;
        View Bpp;
        agreebutton=(Button) findViewById(R.id.eccessbutton);
        exittext=(TextView) findViewById(R.id.exittext);
        tc=(TextView) findViewById(R.id.tc);
        pp=(TextView) findViewById(R.id.pp);
        Bpp=findViewById(R.id.bpp);
        findViewById(R.id.btc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleEula(loginScreen).show();
            }
        });
        tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new SimpleEula(loginScreen).show();
            }
        });
        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy-host.example/privacypolicy.php")));
            }
        });
        Bpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy-host.example/privacypolicy.php")));
            }
        });
        exittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        agreebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Saveboolean.savebooleandata(getApplicationContext(),"ISTC",true);
                startActivity(new Intent(LoginScreen.this,LoginScreen.class));
                finish();
            }
        });

    }

}
