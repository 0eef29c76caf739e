/*
 * Collects an e-mail address as the second step of first-time setup, prefilled with a device
 * account name that looks like an e-mail. On save, a valid address is stored together with the
 * password held in LoginScreen.pass and the first-time flag, and then the home screen opens. The
 * activity finishes itself whenever it is paused, so it does not stay open once it leaves the
 * foreground. It also reads and writes the launcher-package preference that LoginScreen uses.
 */
package ixronix.gallerylock.login;

import ixronix.gallerylock.R;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.view.ImageViewAnsTextView;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.regex.Pattern;

public class Get_Email_Id extends AppCompatActivity {

    public static boolean fb_email_show=false;
    private EditText emailid;
    SavePasswordand_emailid savePasswordand_emailid;
    AppCompatButton savebutton;
    /**
     * Set to this activity in onCreate; save_home_pkg reads preferences through it, so that method
     * only works after onCreate has run.
     */
    public Get_Email_Id get_Email_Id;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get__email__id);
        get_Email_Id=this;
        try {

            // Any exception from going full screen or hiding the action bar is caught and ignored,
            // so the screen still loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getActionBar().hide();
            }
        }catch (Exception e){

        }
        savePasswordand_emailid=new SavePasswordand_emailid(Get_Email_Id.this);
        setimageview();


        emailid = (EditText) Get_Email_Id.this.findViewById(R.id.currentgmailid);
        // The field is left empty when no account name matches the e-mail pattern.
        emailid.setText(get_Current_email_id());
        savebutton = (AppCompatButton) this.findViewById(R.id.svebuttonadd);
        savebutton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                String emaild=emailid.getText().toString();

                if(chakeid(emaild)){
                    savePasswordand_emailid.saveEmail_id(emaild);
                    // The password comes from the static LoginScreen.pass, which LoginScreen's
                    // save button sets before it opens this screen.
                    savePasswordand_emailid.savePassword(LoginScreen.pass);
                    // Once this flag is stored, LoginScreen sends later launches straight to the
                    // lock screen instead of setup.
                    savePasswordand_emailid.saveFirsttime(true);

                    startActivity(new Intent(Get_Email_Id.this, HomeActivity.class));
                    finish();

                }else{
                    Toast.makeText(Get_Email_Id.this.getApplicationContext(),""+Get_Email_Id.this.getResources().getString(R.string.Please_input_valid_id),Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Accepts dot-separated groups of letters, digits, underscore, plus and hyphen before the @.
     * After it come hyphenated domain labels and a final letters-only part of at least two
     * characters. For example, a name followed by @, one label, a dot and two letters matches,
     * while a name@label with no dot part fails, as does an empty string.
     */
    protected boolean chakeid(String gmail) {
        Pattern
                p = Pattern
                .compile("^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

        return p.matcher(gmail).matches();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Scans every device account and keeps the last one that matches the platform e-mail pattern,
     * so with several matches the later one wins. It returns an empty string when none match.
     */
    private String get_Current_email_id(){
        String gmail="";        Pattern gmailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(Get_Email_Id.this).getAccounts();
        for (Account account : accounts) {
            if (gmailPattern.matcher(account.name).matches()) {
                gmail = account.name;

            }        }
        return gmail;
    }
    public  void save_home_pkg(String homePackage) {


        // Writes the same PROJECT_NAME/LAUNCHERPKG entry that get_home_pkg reads; commit writes
        // synchronously.
        SharedPreferences.Editor editor =get_Email_Id.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
        System.out.println("game coin here save"+homePackage);
        editor.putString("LAUNCHERPKG",homePackage);

        editor.commit();


    }
    public static String get_home_pkg(Context cActivity) {
        SharedPreferences prefs = cActivity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE);
        // Returns an empty string when no launcher package has been saved.
        return prefs.getString("LAUNCHERPKG", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK ){

            onBackPressed();



        }
        // Back is reported as handled after onBackPressed has finished the screen; other keys get
        // the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means that switching away discards the address typed so far.
        finish();
    }
    public void setimageview() {
        ImageView circleimage_view = (ImageView) findViewById(R.id.circleimage);
        ImageView appicon = (ImageView) findViewById(R.id.appiconset);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int wides = displaymetrics.widthPixels;
        // Integer division truncates before scaling. A screen width of 1080 gives 10*17 = 170
        // pixels for the icon and 10*35 = 350 for the circle, and 1079 gives the same 170 and 350.
        int width=wides/100*17;
        appicon.getLayoutParams().height=width;
        appicon.getLayoutParams().width=width;


        int widthc=wides/100*35;
        circleimage_view.getLayoutParams().height=widthc;
        circleimage_view.getLayoutParams().width=widthc;



        Drawable d = new ImageViewAnsTextView(this).geticonfrompakagename(getApplicationContext().getPackageName());
        appicon.setImageDrawable(d);

    }
}
