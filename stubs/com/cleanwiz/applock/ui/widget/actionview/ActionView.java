// Stand-in for the action-view library: a small view that draws its current action; setAction switches it
// at once (the animation type is not animated here).
package com.cleanwiz.applock.ui.widget.actionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ActionView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Action action;

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(4);
    }

    public void setAction(Action action, int animationType) {
        this.action = action;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (action != null) {
            action.draw(canvas, paint, Math.min(getWidth(), getHeight()));
        }
    }
}
