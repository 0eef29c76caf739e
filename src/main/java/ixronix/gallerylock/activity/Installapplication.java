/*
 * Lists the launchable apps from Utility by label in a multiple-choice ListView and keeps
 * DataBaseAdapter in step with the checks. apps, labels and list rows share one order, so row i is
 * apps.get(i). Checks are read from the database once at creation, and after that each tap writes
 * straight through.
 */
package ixronix.gallerylock.activity;

import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.view.Utility;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

// App lock: the launchable apps, each checked while it is locked; a tap locks or unlocks it.
public class Installapplication extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(this);
        final List<ResolveInfo> apps = Utility.getLaunchableApps(this);
        List<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(getPackageManager()));
        }
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < apps.size(); i++) {
            // One isLocked query per app, and each query opens and closes the database.
            list.setItemChecked(i, dataBaseAdapter.isLocked(apps.get(i).activityInfo.packageName));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pakage = apps.get(position).activityInfo.packageName;
                // In multiple-choice mode the ListView toggles the row before it calls this
                // listener, so the checked state is already the new one.
                if (list.isItemChecked(position)) {
                    dataBaseAdapter.lockApp(pakage);
                } else {
                    dataBaseAdapter.unlockApp(pakage);
                }
            }
        });
        setContentView(list);
    }
}
