/*
 * Handles PatternView callbacks on the views that BasePatternActivity sets up. firstPattern is the
 * only state: null while waiting for the first drawing, and a copy of that drawing while waiting
 * for the second. A too-short first drawing, or a second that differs, starts over: it marks the
 * pattern wrong and clears it after the base delay. A match goes to the subclass's onSetPattern
 * and closes the screen.
 */
package ixronix.gallerylock.pattern;

import ixronix.gallerylock.R;
import ixronix.gallerylock.view.PatternView;

import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

// Draw a pattern, then draw it again to confirm; onSetPattern gets it once both match.
public abstract class SetPatternActivity extends BasePatternActivity implements PatternView.OnPatternListener {
    public static boolean ischnagepattner;
    private static final int MIN_PATTERN_SIZE = 4;
    private List<PatternView.Cell> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageText.setText(R.string.pl_draw_pattern);
        mPatternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {
        removeClearPatternRunnable();
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
        removeClearPatternRunnable();
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // The four-cell minimum is checked on the first drawing only; a shorter second drawing
        // simply fails to match.
        if (firstPattern == null && pattern.size() < MIN_PATTERN_SIZE) {
            startOver(R.string.pl_pattern_too_short);
        } else if (firstPattern == null) {
            // A copy, so later changes to the list passed in cannot alter the stored first
            // drawing.
            firstPattern = new ArrayList<>(pattern);
            mMessageText.setText(R.string.pl_draw_again);
            mPatternView.clearPattern();
        } else if (firstPattern.equals(pattern)) {
            onSetPattern(pattern);
            finish();
        } else {
            startOver(R.string.pl_pattern_not_match);
        }
    }

    private void startOver(int message) {
        firstPattern = null;
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        mMessageText.setText(R.string.pl_draw_pattern);
        mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        postClearPatternRunnable();
    }

    protected abstract void onSetPattern(List<PatternView.Cell> pattern);
}
