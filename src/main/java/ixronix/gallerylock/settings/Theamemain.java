/*
 * Lists the theme names from LoginScreen.colorname, painting each row with the drawable at the
 * same index in LoginScreen.theamdraeable. It marks the saved theme and saves a tapped row's
 * position as the new theme. The two LoginScreen arrays must stay index-aligned, and theamdraeable
 * needs at least as many entries as colorname.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.login.LoginScreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// The lock screens' themes; the chosen one is checked.
public class Theamemain extends AppCompatActivity {
    /**
     * The latest instance, set in onCreate.
     */
    public static Theamemain theamemain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theamemain = this;
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                LoginScreen.colorname) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.setBackgroundResource(LoginScreen.theamdraeable[position]);
                return view;
            }
        });
        // The saved "0" of a fresh install checks the first row; a non-numeric stored value would
        // throw NumberFormatException here.
        list.setItemChecked(Integer.parseInt(Saveboolean.get_theamtype(this)), true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping row 2 stores "2"; the screen stays open and the single-choice list moves
                // its check mark itself.
                Saveboolean.save_theamtype(Theamemain.this, String.valueOf(position));
            }
        });
        setContentView(list);
    }
}
