/*
 * Draws a filled circle whose paint comes from CO2ViewUtils, based on the current CO2 value, the
 * view size and the gradient flag. setCo2 stores the value and redraws. Nothing is drawn while the
 * value is null or the view has no size.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.dordatix.framework.measures.utils.CO2ViewUtils;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;

public class C02View extends View {
    private Integer co2Value = null;

    CO2Formatter formatter = new CO2Formatter();

    private boolean enableGradient = false;

    public C02View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public C02View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCo2(Integer co2Value) {
        this.co2Value = co2Value;

        invalidate();
    }

    /**
     * This setter does not invalidate, so the flag only shows on the next redraw caused by
     * something else.
     */
    public void setEnableGradient(boolean enableGradient) {
        this.enableGradient = enableGradient;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paint depends on width and height, so a resize forces a redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (co2Value != null && getWidth() > 0 && getHeight() > 0) {
            // The radius is half the shorter side (integer division), so the circle fits both
            // ways: a 200x120 view gives 60.
            int radius = Math.min(getWidth(), getHeight()) / 2;

            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius,
                    CO2ViewUtils.createCo2Paint(getContext(), getWidth(), getHeight(), co2Value, enableGradient)
            );


        }

        super.onDraw(canvas);
    }
}
