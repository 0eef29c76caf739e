/*
 * Launches the app the way the platform would: it resolves the package's launch intent, builds
 * that activity under Robolectric and prints its title and class name, then a text dump of what is
 * visible on screen. Device.setUp runs before anything is resolved, so the launch happens on the
 * prepared device.
 */
package ixronix.gallerylock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android would: the manifest's launcher activity, on a device with a home launcher.
// Prints what the screen shows. Run it with: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the next line would then fail with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is loaded by the name in the intent's component, and asSubclass
        // throws ClassCastException if it is not an Activity; setup() takes it through create,
        // start and resume before it is read.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, in child order. A view that is INVISIBLE or GONE is skipped
     * together with its whole subtree. Plain leaf views that are not text print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so this branch has to come before the TextView one, or buttons
        // would print as plain text without brackets.
        if (view instanceof Button) {
            System.out.println("[ " + ((Button) view).getText() + " ]");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, so an empty field with the hint
            // "Password" prints "(Password)", and one with no hint prints "(null)".
            System.out.println(text.length() > 0 ? text.getText() : "(" + text.getHint() + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
