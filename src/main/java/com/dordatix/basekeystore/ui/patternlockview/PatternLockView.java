/*
 * Stand-in for the andrognito PatternLockView library as the app ships it repackaged under
 * com.dordatix.basekeystore.ui.patternlockview (the library is not served; its listener,
 * serializer and animation helpers are in the tree, its main view is not). Only the members the
 * app and those helpers use: a plain working 3x3 pattern pad whose selected dots grow with the
 * helpers' dot animation.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * A dotCount x dotCount grid of dots. A drag joins the dots it passes, each at most once; lifting
 * the finger completes the pattern (a list of Dot), reported to patternListeners.
 */
public class PatternLockView extends View {
    /** One dot of the grid. */
    public static class Dot {
        /**
         * Zero-based indices from 0 to dotCount-1, set by hit(). Whether a dot was already joined
         * is tracked in the selected array, not by comparing Dot objects.
         */
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /** Drawing state of one dot: its size factor (progress) and the running animation. */
    public static class DotState {
        /**
         * Multiplies the drawn radius in onDraw. It is 1 at rest and grows to dotAnimationEnd
         * while the dot is being joined. currentX and currentY stay -1 until addDotAt sets them to
         * the dot's pixel center.
         */
        public float progress = 1f;
        public float currentX = -1f;
        public float currentY = -1f;
        public ValueAnimator animator;
    }

    /**
     * Every notifying loop walks a copy of this list, so a listener can add or remove listeners
     * during a callback.
     */
    public final ArrayList<PatternListener> patternListeners = new ArrayList<>();
    /**
     * The defaults that addDotAt passes to animateDot grow a joined dot from 1x to 1.5x its size
     * over 190 ms, slowing down as it goes.
     */
    public float dotAnimationStart = 1f;
    public float dotAnimationEnd = 1.5f;
    public long dotAnimationDuration = 190L;
    public Interpolator dotAnimationInterpolator = new DecelerateInterpolator();

    /**
     * Sizes states and selected, so the grid is always 3x3.
     */
    private final int dotCount = 3;
    private final DotState[][] states = new DotState[dotCount][dotCount];
    private final boolean[][] selected = new boolean[dotCount][dotCount];
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Opaque black, used for both the lines and the dots.
     */
    private int normalStateColor = 0xff000000;
    /**
     * A value of -1 means no finger is down. onDraw tests touchX >= 0 to decide whether to draw
     * the line that trails the finger.
     */
    private float touchX = -1;
    private float touchY = -1;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                states[r][c] = new DotState();
            }
        }
        // Converts 3 dp into pixels; for example, density 2.0 gives a 6 px stroke.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setNormalStateColor(int color) {
        normalStateColor = color;
        invalidate();
    }

    /** Animates state.progress from start to end; then runs next (a further animation), if any. */
    public void animateDot(float start, float end, long duration, Interpolator interpolator, DotState state,
                           DelayedAnimationRunner next) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new AnimationProgressListener(this, state));
        animator.addListener(new AnimationEndRunner(next));
        animator.addListener(new AnimationEndReset(state));
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        // Kept on the state before start(), so state.animator is the animation most recently
        // started for that dot.
        state.animator = animator;
        animator.start();
    }

    /**
     * The content width split into equal columns. For example, a width of 330 with 15 px padding
     * on each side gives 100 px per cell.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    /**
     * With 100 px cells and 15 px left padding, column 1 is centered at 15 + 100 * 1.5 = 165.
     */
    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private Dot hit(float x, float y) {
        // A touch counts when it lies within a third of the smaller cell side of a center, which
        // is 33.3 px for 100 px cells. That is under half a cell, so the hit circles never
        // overlap, and null means the touch fell between dots.
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Dot(r, c);
                }
            }
        }
        return null;
    }

    /**
     * Resets the pattern and selection and returns every dot to size 1. It leaves touchX, touchY
     * and the redraw to the caller.
     */
    private void clear() {
        pattern.clear();
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                selected[r][c] = false;
                states[r][c].progress = 1f;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the touch events go to other handlers.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The state is reset before onPatternStart runs, and the down point itself can
                // already join the first dot.
                clear();
                for (PatternListener l : new ArrayList<>(patternListeners)) {
                    l.onPatternStart();
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point can add one last dot before the pattern is reported. The pattern
                // is not cleared here, so it stays drawn until the next down or cancel, and each
                // listener gets its own copy.
                addDotAt(event.getX(), event.getY());
                touchX = touchY = -1;
                invalidate();
                for (PatternListener l : new ArrayList<>(patternListeners)) {
                    l.onPatternComplete(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the pattern and reports a reset instead of a completed pattern.
                clear();
                touchX = touchY = -1;
                invalidate();
                for (PatternListener l : new ArrayList<>(patternListeners)) {
                    l.onPatternReset();
                }
                return true;
            default:
                // Other actions, such as a second finger going down, are not consumed.
                return false;
        }
    }

    private void addDotAt(float x, float y) {
        touchX = x;
        touchY = y;
        Dot dot = hit(x, y);
        // Only a dot under a reported touch point is joined, and only once. onPatternChanged fires
        // only when a dot is added, while invalidate below runs on every call so the trailing line
        // follows the finger.
        if (dot != null && !selected[dot.row][dot.column]) {
            selected[dot.row][dot.column] = true;
            pattern.add(dot);
            DotState state = states[dot.row][dot.column];
            state.currentX = centerX(dot.column);
            state.currentY = centerY(dot.row);
            animateDot(dotAnimationStart, dotAnimationEnd, dotAnimationDuration, dotAnimationInterpolator, state, null);
            for (PatternListener l : new ArrayList<>(patternListeners)) {
                l.onPatternChanged(new ArrayList<>(pattern));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A tenth of the smaller cell side: 10 px for 100 px cells, which becomes 15 px at
        // progress 1.5.
        float dotRadius = Math.min(cellWidth(), cellHeight()) / 10f;
        linePaint.setColor(normalStateColor);
        // Lines are drawn first so the dots paint over their ends.
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (!pattern.isEmpty() && touchX >= 0) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        dotPaint.setColor(normalStateColor);
        // Every dot is drawn in the same color; selection shows only through its size.
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                canvas.drawCircle(centerX(c), centerY(r), dotRadius * states[r][c].progress, dotPaint);
            }
        }
    }
}
