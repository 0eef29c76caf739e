/*
 * Shows the entries of R.array.settings_items as a plain list and maps each tapped position to an
 * action. An action either opens another settings screen, switches the lock type to password, or
 * flips the intruder setting. The position numbers are tied to the array's order, so reordering
 * the array changes what each row does.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.R;
import ixronix.gallerylock.lock.LockedApplication;
import ixronix.gallerylock.patternlock.SampleSetPatternActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Settings extends AppCompatActivity {
    /**
     * The latest instance, set in onCreate.
     */
    public static Settings setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = this;
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.settings_items)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        open(SampleSetPatternActivity.class);
                        break;
                    case 1:
                        // Writing false to LOCKTYPE selects the password lock; nothing in this
                        // class writes true.
                        Saveboolean.savebooleandata(Settings.this, "LOCKTYPE", false);
                        Toast.makeText(getApplicationContext(), R.string.password_lock_on, Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        open(Changepassword.class);
                        break;
                    case 3:
                        open(Change_Emial_id.class);
                        break;
                    case 4:
                        open(LockedApplication.class);
                        break;
                    case 5:
                        // Reads the stored flag and writes its inverse; since an unset flag reads
                        // false, the first tap on a fresh install turns it on, and the toast
                        // reports the new state.
                        boolean on = !Saveboolean.getbooleandata(Settings.this, "INTRUDERSELFE");
                        Saveboolean.savebooleandata(Settings.this, "INTRUDERSELFE", on);
                        Toast.makeText(getApplicationContext(), on ? R.string.intruder_on : R.string.intruder_off,
                                Toast.LENGTH_SHORT).show();
                        break;
                    // Any position not listed, including any past 5, opens the uninstall screen,
                    // so a new array entry needs its own case before this one.
                    default:
                        open(Uninstallfragement.class);
                        break;
                }
            }
        });
        setContentView(list);
    }

    private void open(Class<?> screen) {
        // Starts the given activity with an explicit intent; this screen stays on the back stack
        // beneath it.
        startActivity(new Intent(this, screen));
    }
}
