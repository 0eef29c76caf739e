/*
 * Static getters and setters over one private preferences file, each keyed by a fixed string.
 * Every getter supplies a default for a key never written, so a fresh install reads false, "en",
 * theme "0", two tries and a rate count of 0.
 */
package ixronix.gallerylock.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Saveboolean {

    private static SharedPreferences prefs(Context context) {
        // Every method opens the same file, so a key written by one method is read back by its
        // matching getter.
        return context.getSharedPreferences("SAVEBOOLEAN", Context.MODE_PRIVATE);
    }

    public static void savebooleandata(Context context, String key, boolean value) {
        // commit writes synchronously before returning; its success flag is dropped.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getbooleandata(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    // 0 means the device's language; nothing in the app sets another yet
    public static int get_lan_possition(Context context) {
        return prefs(context).getInt("LAN_POSSITION", 0);
    }

    public static String get_language(Context context) {
        return prefs(context).getString("LANGUAGE", "en");
    }

    // the position of the theme in LoginScreen.theamdraeable
    public static String get_theamtype(Context context) {
        // Kept as a string; Theamemain parses it with Integer.parseInt, so only digit strings
        // belong here.
        return prefs(context).getString("THEAMTYPE", "0");
    }

    public static void save_theamtype(Context context, String type) {
        prefs(context).edit().putString("THEAMTYPE", type).commit();
    }

    // wrong patterns allowed before the intruder photo is taken
    public static int get_incorrectpass(Context context) {
        return prefs(context).getInt("INCORRECTPASS", 2);
    }

    public static int get_rate_count(Context context) {
        return prefs(context).getInt("RATE_COUNT", 0);
    }

    public static void Save_rate_Count(Context context, int count) {
        prefs(context).edit().putInt("RATE_COUNT", count).commit();
    }
}
