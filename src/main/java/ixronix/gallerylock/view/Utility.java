/*
 * Static helpers for starting the background service and for listing the apps that have a launcher
 * entry, leaving out this app. One helper fills a ListView with either the locked or the unlocked
 * apps of that list. There a tap flips the app's lock in the database and rebuilds the list.
 */
package ixronix.gallerylock.view;

import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.services.AppCheckServices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Utility {

    public static void startservices(Activity activity) {
        // Starts AppCheckServices; calling this again while it runs delivers another start to the
        // same service.
        activity.startService(new Intent(activity, AppCheckServices.class));
    }

    // the apps with a launcher icon, but this one
    public static List<ResolveInfo> getLaunchableApps(Context context) {
        List<ResolveInfo> apps = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Yields one entry per launcher activity, so a package with two launcher activities
        // appears twice.
        for (ResolveInfo app : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Filtering out this package keeps the locker from listing itself.
            if (!app.activityInfo.packageName.equals(context.getPackageName())) {
                apps.add(app);
            }
        }
        return apps;
    }

    // Lists the launchable apps that are locked, or those that are not; a tap flips the app's lock.
    public static void listApps(final ListView list, final boolean locked) {
        final Context context = list.getContext();
        final DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
        // pakages and labels are filled together, so a list position indexes both.
        final List<String> pakages = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : getLaunchableApps(context)) {
            // An app is kept only when its stored lock state equals the requested one.
            if (dataBaseAdapter.isLocked(app.activityInfo.packageName) == locked) {
                pakages.add(app.activityInfo.packageName);
                labels.add(app.loadLabel(context.getPackageManager()));
            }
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (locked) {
                    dataBaseAdapter.unlockApp(pakages.get(position));
                } else {
                    dataBaseAdapter.lockApp(pakages.get(position));
                }
                // Rebuilding re-queries the apps and the database and installs a fresh adapter and
                // listener, so the tapped app drops out of this list.
                listApps(list, locked);
            }
        });
    }
}
