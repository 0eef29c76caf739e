/*
 * Keeps the app password, e-mail, first-time flag and security answers in one private
 * SharedPreferences file. Instance methods write through the activity passed to the constructor,
 * while the static getters take the caller's context, so reads and writes meet in the same file. A
 * missing string reads as empty and the missing flag reads as false.
 */
package ixronix.gallerylock.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SavePasswordand_emailid {
    Activity activity ;
    public SavePasswordand_emailid(Activity ac) {
        activity = ac;
    }

    /**
     * Returns an empty string until savePassword has run.
     */
    public static String getPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SplashScreen_sportGuru",
                context.MODE_PRIVATE);
        return prefs.getString("PASSWORD", "");
    }


    public void savePassword(String pa) {

        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "SplashScreen_sportGuru", activity.MODE_PRIVATE).edit();

        editor.putString("PASSWORD", pa);

        // apply queues the write, and the commit after it writes the same edit synchronously
        // before the method returns.
        editor.apply();
        editor.commit();

    }
    public static String get_EmailID(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("SplashScreen_sportGuru",
                activity.MODE_PRIVATE);
        return pref.getString("EMAIL_ID", "");
    }
    public void saveEmail_id(String pa) {

        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "SplashScreen_sportGuru", activity.MODE_PRIVATE).edit();

        editor.putString("EMAIL_ID", pa);
        editor.apply();
        editor.commit();

    }
    public boolean get_Firsttime() {
        SharedPreferences pref = activity.getSharedPreferences("SplashScreen_sportGuru",
                activity.MODE_PRIVATE);
        // Stays false until saveFirsttime(true) is called; LoginScreen uses it to skip setup.
        return  pref.getBoolean("FIRSTTIME", false);
    }
    public void saveFirsttime(Boolean pa) {

        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "SplashScreen_sportGuru", activity.MODE_PRIVATE).edit();

        editor.putBoolean("FIRSTTIME",pa);

        editor.apply();
        editor.commit();

    }

    /**
     * The key is chosen by the caller; an empty string comes back when nothing is stored under it.
     */
    public static String getSecurity_qes_ans(Activity activity,String key) {
        SharedPreferences pref = activity.getSharedPreferences("SplashScreen_sportGuru",
                activity.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * Caller keys share the file with PASSWORD, EMAIL_ID and FIRSTTIME, so a key equal to one of
     * those replaces that value.
     */
    public void save_Security_Que_Ans(String key,String pa) {

        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "SplashScreen_sportGuru", activity.MODE_PRIVATE).edit();

        editor.putString(key, pa);
        editor.apply();
        editor.commit();

    }


}
