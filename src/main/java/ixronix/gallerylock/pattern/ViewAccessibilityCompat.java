/*
 * Forwards the text to the view's own announceForAccessibility, so an active screen reader speaks
 * it.
 */
package ixronix.gallerylock.pattern;

import android.view.View;

public class ViewAccessibilityCompat {

    public static void announceForAccessibility(View view, CharSequence text) {
        view.announceForAccessibility(text);
    }
}
