package ixronix.gallerylock.patternlock;

import ixronix.gallerylock.R;
import ixronix.gallerylock.pattern.PatternUtils;
import ixronix.gallerylock.pattern.SetPatternActivity;
import ixronix.gallerylock.settings.Saveboolean;
import ixronix.gallerylock.view.PatternView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.List;

public class SampleSetPatternActivity extends SetPatternActivity {

    @SuppressLint("WrongConstant")
    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        // You can save the pattern in different ways. Saving as SHA1 is just as
        // an example for this app.
        String patternSha1 = PatternUtils.patternToSha1String(pattern);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.pl_your_password_Tost), Toast.LENGTH_SHORT).show();
        Saveboolean.savebooleandata(this,"LOCKTYPE",true);
        savePassword(patternSha1);
    }

    public String getPassword() {
        // Replace this with your own password storage instead of using
        // SharedPreferences
        SharedPreferences prefs = getSharedPreferences(
                "SplashScreen_sportGuru", Context.MODE_PRIVATE);
        return prefs.getString("PATTERNLOCK", "");
    }

    public void savePassword(String pa) {
        // Replace this with your own password storage instead of using
        // SharedPreferences
        SharedPreferences prefs = getSharedPreferences(
                "SplashScreen_sportGuru", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PATTERNLOCK", pa);
        editor.commit();
    }
}
