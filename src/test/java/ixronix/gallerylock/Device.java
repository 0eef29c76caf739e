/*
 * Test fixture that fills Robolectric's package manager with a fake device. setUp registers the
 * system package, an icon for this app and a home-screen app. addApp adds apps with a launcher
 * entry, which the app lists then show.
 */
package ixronix.gallerylock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

// The device's part under Robolectric: the system package, the app's icon, a home launcher, and apps with launcher icons.
public class Device {

    public static void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo system = new PackageInfo();
        system.packageName = "android";
        shadowOf(context.getPackageManager()).installPackage(system);
        shadowOf(context.getPackageManager()).setApplicationIcon(context.getPackageName(),
                context.getDrawable(R.drawable.ic_launcher));
        // The home app is registered for CATEGORY_HOME only, so it stays out of the launcher
        // queries the screens use.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), app("com.example.home"));
    }

    public static void addApp(String pakage) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app(pakage));
    }

    private static ResolveInfo app(String pakage) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pakage;
        // Each fake app gets a single activity named after its package.
        info.activityInfo.name = pakage + ".Main";
        // The label is the package name, so lists show, for example, "com.example.mail" as the row
        // text.
        info.nonLocalizedLabel = pakage;
        return info;
    }
}
