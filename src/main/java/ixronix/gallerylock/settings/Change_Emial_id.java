/*
 * Shows the stored recovery e-mail in an editable field. On save it stores the edited address only
 * if the whole text passes a pattern check, then closes the screen. Otherwise a toast asks for a
 * valid address and the screen stays open.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.R;
import ixronix.gallerylock.login.SavePasswordand_emailid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

// A new recovery e-mail under Get_Email_Id's rule.
public class Change_Emial_id extends AppCompatActivity {
    /**
     * Set to the latest instance in onCreate; nothing in this class clears it.
     */
    public static Change_Emial_id change_Emial_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get__email__id);
        change_Emial_id = this;
        final EditText emailid = (EditText) findViewById(R.id.currentgmailid);
        emailid.setText(SavePasswordand_emailid.get_EmailID(this));
        findViewById(R.id.svebuttonadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emaild = emailid.getText().toString();
                // Pattern.matches needs the whole text to match: dot-separated runs of letters,
                // digits, _, + or - before the @, hyphenated labels after it, and a last label of
                // two or more letters. "new+lock@my-mail.example" passes; "new@" fails at the
                // empty domain.
                if (Pattern.matches("^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$", emaild)) {
                    new SavePasswordand_emailid(Change_Emial_id.this).saveEmail_id(emaild);
                    Toast.makeText(getApplicationContext(), R.string.email_saved, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.Please_input_valid_id, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
