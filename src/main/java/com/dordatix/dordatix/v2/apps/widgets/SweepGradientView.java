/*
 * Renders a progress ring into a bitmap that becomes this ImageView's image. A gradient circle is
 * drawn, the part past the value's angle is cleared and overdrawn with a translucent track, and a
 * vector icon is centered inside. Attributes read at construction set the stroke width, track
 * color and icon, while setMaxScale and setData supply the scale and the value. Each setter and
 * each size change calls redraw, which paints only once every input and a non-zero size are
 * present, then invokes the onGradientDrawn hook for subclasses.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.library.utils.UtilsDraw;
import com.dordatix.dordatix.R;
import com.wnafee.vector.compat.VectorDrawable;

/**
 * Draws a three colored ring.
 */
public class SweepGradientView extends ImageView {

    /**
     * Value that maps to a full ring. It stays null until setMaxScale is called, and drawing is
     * blocked while it is null.
     */
    private Integer maxScale;

    /**
     * Current value as a string. It is parsed with Integer.valueOf when the end angle is computed,
     * so a non-integer string throws NumberFormatException during redraw.
     */
    private String data;
    private Float strokeWidth;

    private int[] gradientColors;
    private VectorDrawable vectorDrawable;

    private Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SweepGradientView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SweepGradientView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Null and unchanged values are ignored, so redraw runs only on a real change.
     */
    public void setMaxScale(final Integer maxScale) {
        if (maxScale != null && (this.maxScale == null || !this.maxScale.equals(maxScale))) {
            this.maxScale = maxScale;
            redraw();
        }
    }

    /**
     * A value is stored only if StationUtils.isDashValueGood accepts it and it differs from
     * StationUtils.emptyValue(). Rejected values keep the previous data and ring.
     */
    public void setData(final String data) {
        if (StationUtils.isDashValueGood(data) && !StationUtils.emptyValue().equals(data)) {
            if (this.data == null || !this.data.equals(data)) {
                this.data = data;
                redraw();
            }
        }
    }

    /**
     * Redraws on resize because the bitmap and every coordinate are derived from the view size.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        redraw();
    }


    private void redraw() {
        new StringBuilder()
                .append(" strokeWidth:").append(strokeWidth)
                .append(" ,mColor: ")
                .append(",maxScale:").append(maxScale)
                .append(" getHeight:").append(getWidth())
                .append(" image:").append(vectorDrawable);
        // Any missing input or a zero size makes redraw a no-op. When the view is constructed
        // without attributes, vectorDrawable stays null, so nothing is drawn.
        if (strokeWidth != null && gradientColors != null && maxScale != null
                && data != null && getWidth() > 0 && getHeight() > 0 && vectorDrawable != null) {

            UtilsDraw.recycleImageViewBitmap(this);
            // The bitmap matches the view size.
            Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // oldCX holds half the height and oldCY half the width, so the circle center is
            // (oldCY, oldCX) in x,y order.
            int oldCX = getHeight() / 2;
            int oldCY = getWidth() / 2;
            // radius and radiusFinal both end up as the smaller half-dimension. For a 200x100 view
            // (width x height), oldCY is 100 and oldCX is 50, so both are 50.
            int radius = getWidth() < getHeight() ? oldCY : oldCX;

            float radiusFinal = getHeight() < getWidth() ? oldCX : oldCY;

            // The arc rectangle is inset by strokeWidth from the circle's bounding box
            // horizontally and from the view edges vertically. For 200x100 with stroke 15 it is
            // (65, 15, 135, 85): an arc of horizontal radius 35, the same as the circle drawn
            // below.
            float newCCX = oldCY - radiusFinal + strokeWidth;
            float newCCY = strokeWidth;
            float newCDX = oldCY + radiusFinal - strokeWidth;
            float newCDY = getHeight() - strokeWidth;

            RectF rectBehind = new RectF(newCCX, newCCY, newCDX, newCDY);

            //Ring "painting"
            Shader gradient = new SweepGradient(oldCY, oldCX, gradientColors, null);
            Matrix matrix = new Matrix();
            // SweepGradient starts at 3 o'clock. Rotating its local matrix 90 degrees about the
            // center moves the start of the color sweep to the bottom, where the colored part of
            // the ring begins.
            matrix.preRotate(90, oldCY, oldCX);
            gradient.setLocalMatrix(matrix);
            gradientPaint.setShader(gradient);
            // gradientPaint is a stroke of width strokeWidth, so this paints a band strokeWidth
            // wide centered on radius - strokeWidth.
            c.drawCircle(oldCY, oldCX, radius - strokeWidth, gradientPaint);

            // "carve" out the outer circle holes
            // and draw the edges at the indicated end position
            Float endAngle = getEndAngle();
            // clearPaint uses PorterDuff CLEAR to wipe the gradient band from endAngle clockwise
            // back to the bottom, and strokePaint then draws the track over that span. With data
            // 25 and maxScale 100, endAngle is 180 and the sweep is 270, so the arc runs from 9
            // o'clock to 6 o'clock and leaves the bottom-to-left quarter colored.
            c.drawArc(rectBehind, endAngle, getSweepAngle(endAngle), false, clearPaint);
            c.drawArc(rectBehind, endAngle, getSweepAngle(endAngle), false, strokePaint);

            // The icon gets a square of side radiusFinal centered on the ring center. For a
            // 100x100 view its bounds are (25, 25, 75, 75), with float values truncated by the int
            // casts.
            newCCX = radiusFinal / 2;
            newCCY = radiusFinal / 2;

            newCDX = -radiusFinal / 2;
            newCDY = -radiusFinal / 2;

            float cYF = oldCX + newCCY;
            float cXI = oldCY + newCCX;

            if (vectorDrawable != null) {
                vectorDrawable.setBounds((int) (oldCY + newCDX), (int) (oldCX + newCDY), (int) cXI, (int) cYF);
                vectorDrawable.draw(c);
            }

            // The finished bitmap is set as the image before the hook runs, so subclasses are
            // called with the ring already in place.
            setImageBitmap(b);
            onGradientDrawn();
        }
    }

    /**
     * Hook run after each redraw that paints. It is empty here and overridden by subclasses.
     */
    protected void onGradientDrawn() {

    }

    /**
     * Called from both constructors after super(), when the paint fields already exist. Styleable
     * indices 0 to 2 give the track color, the icon resource and the stroke width.
     */
    private void initAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SweepGradientView);
            // Falls back to 15 pixels when the attribute is absent, the same value the
            // no-attribute branch uses.
            strokeWidth = ta.getDimension(2, 15);
            if (ta.getResourceId(1, 0) != 0) {
                vectorDrawable = VectorDrawable.getDrawable(getContext(), ta.getResourceId(1, 0));
            } else {
                vectorDrawable = null;
            }

            // The track color defaults to white at alpha 40 out of 255.
            strokePaint.setColor(ta.getColor(0, Color.argb(40, 255, 255, 255)));
            ta.recycle();
        } else {
            strokeWidth = 15f;
        }

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        // Clearing at twice the ring width covers the whole gradient band, which is only
        // strokeWidth wide on the same centerline.
        clearPaint.setStrokeWidth(strokeWidth * 2);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(strokeWidth);

        Resources resources = getResources();
        gradientColors = new int[]{resources.getColor(2131099912), resources.getColor(2131099913), resources.getColor(2131099914)};

    }

    private float getEndAngle() {
        if (data != null && maxScale != null) {
            // Integer arithmetic truncates value*360/maxScale before the 90-degree offset is
            // added, so 1 of 7 gives 51 + 90 = 141. A maxScale of 0 throws ArithmeticException.
            // Angles start at 90 (the bottom) and reach 450 at full scale.
            return (Integer.valueOf(data) * 360) / maxScale + 90;
        }
        return 0;
    }

    /**
     * The angle remaining back to the bottom, 450 - endAngle. It is 360 at a zero value, so the
     * whole ring is cleared, and 0 at full scale, so nothing is cleared.
     */
    private static float getSweepAngle(final Float endAngle) {
        return 360 - endAngle + 90;
    }

}
