/*
 * Fills a list with the launchable apps not marked locked, through Utility.listApps with false; a
 * tap locks that app and rebuilds the list, so the app leaves this screen.
 */
package ixronix.gallerylock.unlock;

import ixronix.gallerylock.view.Utility;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

// The launchable apps that are not locked; a tap locks one.
public class UnlockedApplication extends AppCompatActivity {
    /**
     * The latest instance, set in onCreate.
     */
    public static UnlockedApplication unlockedApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unlockedApplication = this;
        ListView list = new ListView(this);
        Utility.listApps(list, false);
        setContentView(list);
    }
}
