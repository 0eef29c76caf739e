// Stand-in for the action-view library: three dots, one above the other.
package com.cleanwiz.applock.ui.widget.actionview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MoreAction extends Action {
    @Override
    void draw(Canvas canvas, Paint paint, float size) {
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(size / 2, size * i / 4, size / 16, paint);
        }
    }
}
