// Stand-in for the action-view library: an icon that an ActionView draws.
package com.cleanwiz.applock.ui.widget.actionview;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Action {
    abstract void draw(Canvas canvas, Paint paint, float size);
}
