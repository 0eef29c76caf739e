/*
 * Looks up an installed app's icon by package name through the package manager.
 */
package ixronix.gallerylock.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ImageViewAnsTextView {
    private final Context context;

    public ImageViewAnsTextView(Context context) {
        this.context = context;
    }

    /**
     * Returns null instead of throwing when no package has that name, so callers must handle a
     * missing icon.
     */
    public Drawable geticonfrompakagename(String pakagename) {
        try {
            return context.getPackageManager().getApplicationIcon(pakagename);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
