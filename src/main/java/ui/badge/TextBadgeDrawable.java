/*
 * Draws a filled circle with centered text into a cached bitmap sized to the drawable's bounds,
 * then blits that bitmap on each draw. A positive-size bounds change and each alpha, filter, tint
 * or text color change re-render the cache, so draw itself does no text layout. By default the
 * text is cut out of the circle as transparent glyphs; setTextColor switches to painting the text
 * in a given color.
 */
package ui.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class TextBadgeDrawable extends Drawable {

    public final String text;
    public final Paint textPaint;
    public final Paint bitmapPaint;
    public final Rect textBounds;
    public final Paint circlePaint;
    /**
     * Cached render of the badge. It stays null until bounds with positive width and height
     * arrive, and draw skips drawing while it is null.
     */
    public Bitmap bitmap;
    /**
     * Last accepted bounds from onBoundsChange, read by renderBitmap; it becomes null after a
     * zero-size bounds change.
     */
    public Rect bounds;

    public TextBadgeDrawable(String text) {
        this.text = text;
        this.textBounds = new Rect();
        Paint cPaint = new Paint();
        cPaint.setColor(Color.WHITE);
        cPaint.setAntiAlias(true);
        cPaint.setStyle(Paint.Style.FILL);
        this.circlePaint = cPaint;
        Paint tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint.setAntiAlias(true);
        tPaint.setFakeBoldText(true);
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.setTextAlign(Paint.Align.LEFT);
        // SRC_OUT keeps the source only where the destination is transparent. Glyphs drawn over
        // the opaque circle therefore erase it and show through as holes, and the paint color does
        // not show there.
        tPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        this.textPaint = tPaint;
        this.bitmapPaint = new Paint();
    }

    public final void renderBitmap() {
        Rect bounds_ = this.bounds;
        if (bounds_ != null) {
            Bitmap bitmap_ = Bitmap.createBitmap(
                    bounds_.width(), this.bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap_);
            // Shifting by the bounds' top-left lets later drawing use bounds coordinates while
            // landing at the bitmap's origin. draw then places the bitmap back at getBounds()
            // top-left.
            canvas.translate((float)-bounds_.left, (float)-bounds_.top);
            Paint tPaint = this.textPaint;
            // Text size and circle radius are both half the height. For example, bounds 0,0,40,40
            // give size 20, center 20,20 and radius 20.
            tPaint.setTextSize((float)this.bounds.height() / 2.0F);
            String textStr = this.text;
            tPaint.getTextBounds(textStr, 0, textStr.length(), this.textBounds);
            canvas.drawCircle((float)this.bounds.centerX(),
                    (float)this.bounds.centerY(), (float)this.bounds.height() / 2.0F, this.circlePaint);
            Rect tBounds = this.textBounds;
            // Text is centered by its measured bounds, and textBounds.left is ignored. With the 40
            // by 40 example, right 22 and top -14 start the text at x 20-11=9 with baseline
            // 20+7=27.
            canvas.drawText(textStr, (float)this.bounds.centerX() - (float)tBounds.right / 2.0F, (
                            (float)this.bounds.centerY()) - (float) tBounds.top / 2.0F, tPaint);
            this.bitmap = bitmap_;
        } else {
            this.bitmap = null;
        }
    }

    public final void setTextColor(Integer color) {
        Paint tPaint = this.textPaint;
        if (color != null) {
            tPaint.setColor(color);
        // A given color paints the text over the circle normally instead of cutting it out of the
        // circle.
        tPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_OVER));
        } else {
            // null restores the cutout mode set in the constructor.
            tPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_OUT));
        }

        this.renderBitmap();
    }

    @Override
    public final void draw(Canvas canvas) {
        Bitmap bitmap_ = this.bitmap;
        if (bitmap_ != null) {
            canvas.drawBitmap(bitmap_, (float)getBounds().left, (float)getBounds().top, this.bitmapPaint);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds_) {
        // Zero or negative sizes are kept away from Bitmap.createBitmap, which throws on a
        // non-positive width or height.
        if (bounds_.height() > 0 && bounds_.width() > 0) {
            this.bounds = bounds_;
            this.renderBitmap();
        } else {
            this.bounds = null;
        }
   }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha, color filter and tint reach only the circle paint; the text paint keeps its own
        // settings.
        this.circlePaint.setAlpha(alpha);
        this.renderBitmap();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.circlePaint.setColorFilter(colorFilter);
        this.renderBitmap();
    }

    @Override
    public final void setTint(int tintColor) {
        // Tint becomes a SRC_IN color filter on the circle paint. It replaces any filter set
        // through setColorFilter, since both use the same paint.
        this.circlePaint.setColorFilter(
                new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        this.renderBitmap();
    }
}
