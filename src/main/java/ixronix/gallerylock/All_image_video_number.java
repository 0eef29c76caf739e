/*
 * Fills the six home-screen TextViews each time set_all_info is called, with nothing cached.
 * Device totals come from count() over the MediaStore image and video tables. Vault totals are the
 * sizes of the Hide_and_Unhide_DB lists for each type in its folderOf folder. Locked apps come
 * from DataBaseAdapter and installed apps from Utility's launchable list.
 */
package ixronix.gallerylock;

import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.photo.TabbarActivityMain;
import ixronix.gallerylock.view.Utility;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.TextView;

// The home screen's counts: media on the device, media in the vault, locked and launchable apps.
public class All_image_video_number {
    private final Activity activity;

    public All_image_video_number(Activity activity) {
        this.activity = activity;
    }

    public void set_all_info(TextView numberofimage, TextView numberoflockimage, TextView numberofvideo,
                             TextView numberoflockvideo, TextView numberoflockapp, TextView numberofApp) {
        Hide_and_Unhide_DB hide_and_unhide_db = new Hide_and_Unhide_DB(activity);
        numberofimage.setText(String.valueOf(count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        numberofvideo.setText(String.valueOf(count(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)));
        // Only rows filed under folderOf("image") are counted, the same filter the vault's image
        // tab uses, so the two numbers agree.
        numberoflockimage.setText(String.valueOf(
                hide_and_unhide_db.getHiddenItems("image", TabbarActivityMain.folderOf("image")).size()));
        numberoflockvideo.setText(String.valueOf(
                hide_and_unhide_db.getHiddenItems("video", TabbarActivityMain.folderOf("video")).size()));
        numberoflockapp.setText(String.valueOf(new DataBaseAdapter(activity).getAllLockedApps().size()));
        numberofApp.setText(String.valueOf(Utility.getLaunchableApps(activity).size()));
    }

    private int count(Uri uri) {
        // Only the row count is needed, so a single column is requested; the resolver may return a
        // null cursor, which counts as 0.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{BaseColumns._ID}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
