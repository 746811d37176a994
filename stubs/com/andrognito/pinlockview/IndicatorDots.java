/*
 * Stand-in for the andrognito PinLockView library (com.andrognito.pinlockview:pinlockview), which no
 * registry here serves. Only the members that the app calls: a plain working PIN pad.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of pinLength dots; the first filled ones are drawn solid, the rest as rings. */
public class IndicatorDots extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pinLength = 4;
    private int filled;
    private final float dotRadius;
    private final float spacing;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot size and gap are fixed from screen density in this stub, whereas the library takes
        // them from its dotDiameter and dotSpacing attributes and draws dots from filled and empty
        // drawables rather than one paint colour.
        dotRadius = 6 * density;
        spacing = 16 * density;
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(0xff000000);
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        requestLayout();
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Shows length filled dots. */
    void updateDot(int length) {
        filled = Math.max(0, Math.min(length, pinLength));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (pinLength * 2 * dotRadius + (pinLength - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * dotRadius + paint.getStrokeWidth() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = pinLength * 2 * dotRadius + (pinLength - 1) * spacing;
        float x = (getWidth() - total) / 2f + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pinLength; i++) {
            paint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, dotRadius, paint);
            x += 2 * dotRadius + spacing;
        }
    }
}
