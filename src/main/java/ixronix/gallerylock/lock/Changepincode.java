/*
 * Turns the login layout into a one-field PIN screen by hiding the confirm field and relabelling
 * the save button. The typed text is compared with the password from SavePasswordand_emailid: a
 * match goes to passed(), and anything else shows a toast and leaves the screen open. The static
 * changepincode holds the latest instance so that remove() can finish it from other classes.
 */
package ixronix.gallerylock.lock;

import ixronix.gallerylock.R;
import ixronix.gallerylock.activity.HomeActivity;
import ixronix.gallerylock.database.DataBaseAdapter;
import ixronix.gallerylock.login.SavePasswordand_emailid;
import ixronix.gallerylock.pattern.ConfirmPatternActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

// The PIN lock: the password saved at the first run opens the package in "PAKAGENAME".
public class Changepincode extends AppCompatActivity {
    public static Changepincode changepincode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        changepincode = this;
        final EditText pin = (EditText) findViewById(R.id.enterpass);
        findViewById(R.id.reenterpass).setVisibility(View.GONE);
        Button unlock = (Button) findViewById(R.id.savebutton);
        unlock.setText(R.string.unlock);
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typed = pin.getText().toString();
                // An empty entry is refused before any comparison, so it can never unlock.
                if (typed.length() > 0 && typed.equals(SavePasswordand_emailid.getPassword(Changepincode.this))) {
                    passed();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.wrong_password, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void passed() {
        // For this app's own package, passing opens HomeActivity with the task cleared above it.
        // For any other package it broadcasts DataBaseAdapter.pakagename, which AppCheckServices
        // keeps as passed until a different app comes to the front.
        if (getPackageName().equals(getIntent().getStringExtra("PAKAGENAME"))) {
            startActivity(new Intent(this, HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            sendBroadcast(new Intent().setAction(ConfirmPatternActivity.ACTION_APPLICATION_PASSED)
                    .putExtra(ConfirmPatternActivity.EXTRA_PACKAGE_NAME, DataBaseAdapter.pakagename));
        }
        finish();
    }

    // finishes the open PIN screen, if any
    public static void remove() {
        if (changepincode != null) {
            changepincode.finish();
            changepincode = null;
        }
    }
}
