/*
 * Draws the layout and its children into an offscreen bitmap, then draws a cached corner mask over
 * that bitmap with a CLEAR transfer mode before copying the result onto the real canvas. The mask
 * is rebuilt only when the canvas size differs from the cached mask.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.dordatix.dordatix.R;

public class RoundCornerFrameLayout extends FrameLayout {
    private Paint maskPaint;
    private Paint layerPaint;

    /**
     * In pixels. The default is 20 dp, replaced by attribute index 0 when present.
     */
    private float cornerRadius;

    private Bitmap cachedMask;

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The dp value is converted with the display density: at density 2 this gives 40 px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.getResources().getDisplayMetrics());

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout);

            cornerRadius = a.getDimension(0, cornerRadius);

            a.recycle();
        }

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Without this, the layout's own drawing pass could be skipped.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A new full-size ARGB bitmap is allocated on every draw, sized to the canvas rather than
        // the view.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        // Background and children are rendered offscreen so the mask can act on them before
        // anything reaches the real canvas.
        super.draw(offscreenCanvas);
        // rebuild the corner mask when missing or when the size changed
        if (cachedMask == null || cachedMask.getWidth() != canvas.getWidth()
                || cachedMask.getHeight() != canvas.getHeight()) {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();

            // ALPHA_8 stores only alpha, which is all the mask needs.
            Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            Canvas maskCanvas = new Canvas(maskBitmap);

            Paint paint = new Paint();

            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);

            maskCanvas.drawRect(0, 0, width, height, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            // Filling the whole area and then clearing the rounded rectangle leaves the mask
            // opaque only in the four corner regions outside the rounded shape.
            maskCanvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

            cachedMask = maskBitmap;
        }

        // The mask is drawn with maskPaint, whose CLEAR mode was set in readAttributes.
        offscreenCanvas.drawBitmap(cachedMask, 0, 0, maskPaint);

        // The composed bitmap is copied at the origin with the anti-aliased layer paint.
        canvas.drawBitmap(offscreenBitmap, 0, 0, layerPaint);
    }
}
