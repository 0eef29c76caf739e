/*
 * Reads a new password and its repeat and checks them in a fixed order. When all checks pass it
 * saves the password and closes. Either way it shows exactly one toast naming the outcome. It
 * reuses the first-run login layout, so its field and button ids are that layout's.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.R;
import ixronix.gallerylock.login.SavePasswordand_emailid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

// A new password under LoginScreen's rules.
public class Changepassword extends AppCompatActivity {
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static Changepassword changepassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        changepassword = this;
        final EditText epass = (EditText) findViewById(R.id.enterpass);
        final EditText cpss = (EditText) findViewById(R.id.reenterpass);
        findViewById(R.id.savebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = epass.getText().toString();
                int message;
                // Checks run in order, so the first failing one sets the message: empty, then
                // fewer than four characters ("abc" fails, "abcd" passes), then a mismatch with
                // the repeat.
                if (pass.equalsIgnoreCase("")) {
                    message = R.string.password_cannot_empty;
                } else if (pass.length() <= 3) {
                    message = R.string.Please_enter_atleast_4_digit;
                } else if (!pass.equalsIgnoreCase(cpss.getText().toString())) {
                    message = R.string.Password_not_match;
                } else {
                    new SavePasswordand_emailid(Changepassword.this).savePassword(pass);
                    message = R.string.password_saved;
                    // finish only schedules the close, so the toast below is still shown.
                    finish();
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
