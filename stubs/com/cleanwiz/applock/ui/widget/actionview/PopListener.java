// Stand-in for the action-view library's popup listener: the pop-in animation (which = 0) shows the view
// as it starts, the pop-out one (which = 1) hides it when it ends.
package com.cleanwiz.applock.ui.widget.actionview;

import android.view.View;
import android.view.animation.Animation;

public class PopListener implements Animation.AnimationListener {
    private final View view;
    private final int which;

    public PopListener(View view, int which) {
        this.view = view;
        this.which = which;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (which == 0) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (which == 1) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
