/*
 * Replaces a span of text with up to two comma-separated parts, each drawn in its own scaled size
 * and color. The first part is raised and the second sits on the baseline. getSize and draw split
 * the text the same way and build the same two scaled paints, so the reported width matches what
 * is drawn: the wider of the two parts. Only the first two parts are used; any further parts are
 * ignored.
 */
package com.dordatix.dordatix.v2.apps.spans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class SuperSubScriptSpan extends ReplacementSpan {
    private float firstScale = 0.5f;
    private float secondScale = 0.5f;
    private int firstColor = Color.WHITE;
    private int secondColor = Color.BLACK;

    public SuperSubScriptSpan(float firstscale, float secondscale, int firstcolor, int secondcolor) {
        this.firstScale = firstscale;
        this.secondScale = secondscale;
        this.firstColor = firstcolor;
        this.secondColor = secondcolor;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        String text = charSequence.subSequence(start, end).toString();

        // Only the characters in [start, end) are split; for example "2,5" gives the parts "2" and
        // "5", and text with no comma gives a single part.
        String[] split = text.split(",");

        Paint first = createScaledPaint(paint, firstScale, firstColor);
        Paint second = createScaledPaint(paint, secondScale, secondColor);

        if (split.length > 1) {
            // The width is the larger measurement, truncated to int: widths of 14.7 and 9.2 report
            // 14.
            return (int) Math.max(first.measureText(split[0]), second.measureText(split[1]));
        } else {
            return (int) first.measureText(split[0]);
        }
    }

    private static TextPaint createScaledPaint(Paint paint, float scale, int color) {
        // Copying the span's paint keeps its font settings while only size and color change, so
        // the caller's paint is not altered.
        TextPaint scaledPaint = new TextPaint(paint);

        scaledPaint.setTextSize(paint.getTextSize() * scale);
        scaledPaint.setColor(color);

        return scaledPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        String text = charSequence.subSequence(start, end).toString();

        String[] split = text.split(",");

        Paint first = createScaledPaint(paint, firstScale, firstColor);
        Paint second = createScaledPaint(paint, secondScale, secondColor);

        // The width of "8" in the unscaled paint sets how far the first part is lifted above the
        // baseline.
        float universalDivid = paint.measureText("8");

        // first part is drawn raised above the baseline, second part on the baseline
        if(split.length > 1) {
            float firstX = first.measureText(split[0]);
            float secondX = second.measureText(split[1]);

            float max = Math.max(firstX, secondX);

            // Each part is centred within the wider part's width: widths 20 and 10 put the second
            // part at x + 5. The first part is lifted by the "8" width, less a third of its own
            // text size.
            canvas.drawText(split[0], x + (max - firstX) / 2, y - universalDivid + first.getTextSize()/3, first);
            canvas.drawText(split[1], x + (max - secondX) / 2, y, second);
        }
        else {
            // A single part is drawn at x with the same lift as a first part, so it never lands on
            // the baseline.
            canvas.drawText(split[0], x, y - universalDivid + first.getTextSize()/3, first);
        }
    }
}
