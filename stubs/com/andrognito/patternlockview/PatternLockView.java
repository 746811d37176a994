/*
 * Stand-in for the andrognito PatternLockView library (com.andrognito.patternlockview:patternlockview),
 * which no registry here serves. Only the members that the app calls: a plain working 3x3 pattern pad.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dotCount x dotCount grid of dots. A drag joins the dots it passes, each at most once; lifting
 * the finger completes the pattern.
 */
public class PatternLockView extends View {
    /**
     * Fixed at 3 in this stub, whereas the library takes its grid size from its dotCount
     * attribute, so a layout that asks for another size still gets a 3x3 grid here, and getId in
     * Dot likewise multiplies by 3.
     */
    private final int dotCount = 3;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[dotCount][dotCount];
    private int normalStateColor = 0xffffffff;
    private int correctStateColor = 0xffffffff;
    private float touchX = -1;
    private float touchY = -1;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        // The attribute set goes only to View: this stub reads none of the library's own XML
        // attributes, such as state colours or path width, so these keep the defaults above unless
        // they are set in code.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** One dot of the grid. */
    public static class Dot {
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

        public int getId() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setNormalStateColor(int color) {
        normalStateColor = color;
        invalidate();
    }

    public void setCorrectStateColor(int color) {
        correctStateColor = color;
        invalidate();
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        touchX = touchY = -1;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onCleared();
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot under (x, y) within a third of a cell from its centre, or null. */
    private Dot hit(float x, float y) {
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                for (boolean[] row : selected) {
                    java.util.Arrays.fill(row, false);
                }
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // onComplete is called here even when the finger lifts without touching any dot,
                // giving an empty list, whereas the library reports a completed pattern only when
                // it holds at least one dot.
                addDotAt(event.getX(), event.getY());
                touchX = touchY = -1;
                invalidate();
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onComplete(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    private void addDotAt(float x, float y) {
        touchX = x;
        touchY = y;
        Dot dot = hit(x, y);
        // A fast drag from (0,0) to (0,2) joins only the dots that a touch point lands on, whereas
        // the library also adds the skipped dot (0,1) lying between them.
        if (dot != null && !selected[dot.row][dot.column]) {
            selected[dot.row][dot.column] = true;
            pattern.add(dot);
            for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                l.onProgress(new ArrayList<>(pattern));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dotRadius = Math.min(cellWidth(), cellHeight()) / 10f;
        linePaint.setColor(correctStateColor);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (!pattern.isEmpty() && touchX >= 0) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                dotPaint.setColor(selected[r][c] ? correctStateColor : normalStateColor);
                canvas.drawCircle(centerX(c), centerY(r), selected[r][c] ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }
}
