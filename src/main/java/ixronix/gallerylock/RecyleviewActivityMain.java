/*
 * Builds a three-row ListView in code, with no layout file. Row 0 joins the app label and this
 * package's versionName, row 1 opens the SimpleEula dialog, and row 2 hands the privacy page to
 * whatever app handles ACTION_VIEW for it. Tapping row 0 does nothing.
 */
package ixronix.gallerylock;

import ixronix.gallerylock.settings.SimpleEula;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// About: the app's name and version, its terms and its privacy policy.
public class RecyleviewActivityMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the lookup below throws, the first row shows the name alone.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.app_name) + " " + version, getString(R.string.terms), getString(R.string.privacy)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These indexes follow the order of the array given to the adapter, so reordering
                // that array means changing these numbers too.
                if (position == 1) {
                    new SimpleEula(RecyleviewActivityMain.this).show();
                } else if (position == 2) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.policy-host.example/privacypolicy.php")));
                }
            }
        });
        setContentView(list);
    }
}
