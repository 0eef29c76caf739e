/*
 * A custom view that turns touches into an ordered list of cells on a 3x3 grid and draws that
 * list. A touch down starts a fresh pattern, moves add each dot the finger lands on once, and
 * lifting reports the whole list through the listener. The listener is also told of starts, clears
 * and each added cell. The owner then sets the display mode to color the result red or green, and
 * stealth mode hides the path unless it is shown as wrong.
 */
package ixronix.gallerylock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The 3x3 pattern: the user draws it by touch through its dots.
public class PatternView extends View {

    public static final class Cell {
        /**
         * The nine cells are created once and shared, so of returns the same object for a position
         * and list lookups by identity work.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // row and column must each be 0 to 2; anything else throws
            // ArrayIndexOutOfBoundsException.
            return CELLS[row][column];
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * The cells touched in the current gesture, in order, with no repeats.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    /**
     * True between a touch down and its up; moves outside that window are ignored.
     */
    private boolean drawing;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width in pixels, which sets the thickness of the connecting lines.
        paint.setStrokeWidth(12);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        // Takes effect on the next redraw; it does not invalidate by itself.
        this.inStealthMode = inStealthMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        // The mode goes back to Correct so a red pattern does not carry into the next attempt.
        displayMode = DisplayMode.Correct;
        invalidate();
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    private float centerX(int column) {
        // Centers sit in the middle of each third: for a width of 300, columns 0, 1 and 2 give 50,
        // 150 and 250.
        return (column + 0.5f) * getWidth() / 3;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3;
    }

    // the cell whose dot the point touches, or null
    private Cell cellAt(float x, float y) {
        // The cast truncates toward zero, so x from just below 0 down to -width/3 still gives
        // column 0; the x < 0 and y < 0 checks reject those points.
        int column = (int) (x * 3 / getWidth());
        int row = (int) (y * 3 / getHeight());
        if (x < 0 || y < 0 || column > 2 || row > 2) {
            return null;
        }
        // A hit needs the point within a ninth of the shorter side from the dot's center. For a
        // 300x300 view the radius is about 33.3, so (160,150) hits cell (1,1), while (190,150)
        // lies 40 away and misses.
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        return Math.hypot(x - centerX(column), y - centerY(row)) <= radius ? Cell.of(row, column) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always discards the previous pattern, notifying onPatternCleared
                // before onPatternStart.
                clearPattern();
                drawing = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addCellAt(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing && !pattern.isEmpty() && onPatternListener != null) {
                    // The listener gets a copy, so clearing for the next gesture cannot change a
                    // list it kept.
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                drawing = false;
                break;
            default:
                break;
        }
        // Returning true for every event, including the down, keeps the following move and up
        // events coming to this view.
        return true;
    }

    private void addCellAt(float x, float y) {
        Cell cell = cellAt(x, y);
        // A cell already in the pattern is skipped. A cell the finger crosses is added only if
        // some sampled move point lands inside its dot, and cells between two hits are not filled
        // in.
        if (cell != null && !pattern.contains(cell)) {
            pattern.add(cell);
            invalidate();
            if (onPatternListener != null) {
                onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are drawn at half the hit radius, so the touch area reaches twice as far as the
        // visible dot.
        float radius = Math.min(getWidth(), getHeight()) / 18f;
        // In stealth mode nothing is highlighted unless the mode is Wrong, so a failed attempt is
        // still shown in red.
        boolean show = !inStealthMode || displayMode == DisplayMode.Wrong;
        int lineColor = displayMode == DisplayMode.Wrong ? Color.RED : Color.GREEN;
        paint.setColor(lineColor);
        for (int i = 1; show && i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Dots are drawn after the lines so they sit on top; unused or hidden dots are
                // white.
                paint.setColor(show && pattern.contains(Cell.of(row, column)) ? lineColor : Color.WHITE);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
    }
}
