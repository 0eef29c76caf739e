/*
 * Presents one switch that both reflects and changes whether the LoginScreen component is disabled
 * in the package manager; checked means disabled.
 */
package ixronix.gallerylock.settings;

import ixronix.gallerylock.R;
import ixronix.gallerylock.login.LoginScreen;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

// Hides or shows the app's launcher icon.
public class LauncherHide extends AppCompatActivity {
    /**
     * The latest instance, set in onCreate.
     */
    public static LauncherHide launcherHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcherHide = this;
        final ComponentName launcher = new ComponentName(this, LoginScreen.class);
        Switch hide = new Switch(this);
        hide.setText(R.string.hide_icon);
        // The initial state is read before the listener is attached, so opening the screen writes
        // nothing.
        hide.setChecked(getPackageManager().getComponentEnabledSetting(launcher)
                == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking restores COMPONENT_ENABLED_STATE_DEFAULT, the manifest's own setting,
                // rather than forcing an enable; DONT_KILL_APP keeps this process running while
                // the change applies.
                getPackageManager().setComponentEnabledSetting(launcher, isChecked
                                ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                        PackageManager.DONT_KILL_APP);
            }
        });
        setContentView(hide);
    }
}
