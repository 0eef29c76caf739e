package ixronix.gallerylock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

// The device's part under Robolectric: the system package, a home launcher, and apps with launcher icons.
public class Device {

    public static void addHome() {
        PackageInfo system = new PackageInfo();
        system.packageName = "android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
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
        info.activityInfo.name = pakage + ".Main";
        info.nonLocalizedLabel = pakage;
        return info;
    }
}
