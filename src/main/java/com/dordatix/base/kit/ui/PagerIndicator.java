package com.dordatix.base.kit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots centred in the view. progress is the current page plus the scroll offset
 * (set by the page listener), so the highlighted dot slides between pages.
 */
public class PagerIndicator extends View {

    public float progress;
    private int numberOfPage;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 16 * density;
        dotPaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(Color.DKGRAY);
    }

    /**
     * Sets how many dots are drawn; with one page or none the indicator draws nothing.
     */
    public void setNumberOfPage(int numberOfPage) {
        this.numberOfPage = numberOfPage;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numberOfPage <= 1) {
            return;
        }
        float totalWidth = (numberOfPage - 1) * spacing;
        float startX = (getWidth() - totalWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < numberOfPage; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, dotPaint);
        }
        float position = Math.max(0f, Math.min(progress, numberOfPage - 1));
        canvas.drawCircle(startX + position * spacing, cy, radius, selectedPaint);
    }
}
