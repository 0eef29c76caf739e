/*
 * Turns each HackAppPakageDB record into a map keyed by the two column names. Each map is bound to
 * the platform's icon-and-text row, with the photo path on the icon and the package name on the
 * text. The rows keep the order the database returns. With no records, a TextView with the
 * no-break-in message takes the list's place.
 */
package ixronix.gallerylock.activity;

import ixronix.gallerylock.R;
import ixronix.gallerylock.security.HackAppPakageDB;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Break-in alerts: each intruder photo with the locked package, newest first.
public class PhotoListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String[] record : new HackAppPakageDB(this).getAllHackApps()) {
            Map<String, String> row = new HashMap<>();
            row.put("pakagename", record[0]);
            row.put("imagepath", record[1]);
            rows.add(row);
        }
        if (rows.isEmpty()) {
            TextView none = new TextView(this);
            none.setText(R.string.no_breakin);
            setContentView(none);
            return;
        }
        ListView list = new ListView(this);
        // SimpleAdapter loads a non-numeric String into an ImageView as an image URI, which is how
        // a file path becomes the shown photo.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.activity_list_item,
                new String[]{"imagepath", "pakagename"}, new int[]{android.R.id.icon, android.R.id.text1}));
        setContentView(list);
    }
}
