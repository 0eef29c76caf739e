// Stand-in for the action-view library: an X.
package com.cleanwiz.applock.ui.widget.actionview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CloseAction extends Action {
    @Override
    void draw(Canvas canvas, Paint paint, float size) {
        canvas.drawLine(size / 4, size / 4, size * 3 / 4, size * 3 / 4, paint);
        canvas.drawLine(size * 3 / 4, size / 4, size / 4, size * 3 / 4, paint);
    }
}
