/*
 * Static helpers that send the user out of the app through intents: sharing a store link, opening
 * the store page, and opening a page and a mail address named in string resources. A connectivity
 * check sits alongside them. Each launcher needs an installed app that handles its intent; with
 * none, startActivity throws ActivityNotFoundException.
 */
package ixronix.gallerylock.subfile;

import ixronix.gallerylock.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class Rate_Share_Moreapps {

    private static String storePage(Activity activity) {
        // The web store address is built from getPackageName, so share and rate point at the
        // installed package.
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void shareapp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + storePage(activity));
        // createChooser makes the system ask which app to share with each time instead of using a
        // default.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }

    public static void reteapp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity))));
    }

    public static void fblike(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.like_page))));
    }

    public static void feedback(Activity activity) {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; the app name goes in
        // as the subject.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
    }

    // true while a network is connected; offline, showmessage says so in a toast
    public static boolean isNetworkAvaliable(Activity activity, boolean showmessage) {
        NetworkInfo netInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        boolean connected = netInfo != null && netInfo.isConnected();
        if (!connected && showmessage) {
            Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
