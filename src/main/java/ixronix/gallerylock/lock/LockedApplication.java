/*
 * Fills a ListView built in code through Utility.listApps with its flag set to true, and publishes
 * the instance in the static lockedApplication, which nothing here clears.
 */
package ixronix.gallerylock.lock;

import ixronix.gallerylock.view.Utility;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

// The locked apps; a tap unlocks one.
public class LockedApplication extends AppCompatActivity {
    public static LockedApplication lockedApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockedApplication = this;
        ListView list = new ListView(this);
        Utility.listApps(list, true);
        setContentView(list);
    }
}
