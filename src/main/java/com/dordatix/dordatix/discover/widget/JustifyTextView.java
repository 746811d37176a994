/*
 * Draws text with each wrapped line stretched to the full view width. It keeps the line breaks of
 * the standard TextView layout but replaces normal drawing with its own pass, one character at a
 * time. The last line, empty lines and lines ending in the system line separator are drawn
 * unchanged from the left edge. The first baseline is one text size from the top, and each later
 * baseline moves down by one line height. Padding and gravity are not taken into account.
 */
package com.dordatix.dordatix.discover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView  {

    private int lineY = 0;
    private int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        // super.onDraw is never called, and tp is the same object as getPaint(), so setting the
        // color here makes every drawText call below use the current text color.
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();

        // The text must be set as a String, because this cast fails for other CharSequence types.
        String text = (String) getText();
        lineY = 0;
        lineY += getTextSize();

        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String lineString = text.substring(lineStart, lineEnd);

            // width is the natural width of the whole line, measured before any indent is removed.
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            // Justify every line except the last one and lines ending with a line break
            if (lineString.length() != 0 && !System.getProperty("line.separator").equals(String.valueOf(lineString.charAt(lineString.length() - 1))) && i < layout.getLineCount() - 1) {
                float x = 0;
                // A line longer than three characters that starts with two spaces keeps them as a
                // fixed indent, which is not stretched.
                boolean indent = (lineString.length() > 3 && lineString.charAt(0) == ' ' && lineString.charAt(1) == ' ');

                if (indent) {
                    canvas.drawText("  ", x, lineY, getPaint());
                    x += StaticLayout.getDesiredWidth("  ", getPaint());
                    lineString = lineString.substring(2);
                }

                // Spread the remaining width evenly between the characters
                float d = (viewWidth - width) / (lineString.length() - 1);

                // Example: a 300-pixel view and a 280-pixel line of 11 characters give d = 20 / 10
                // = 2. Each character after the first is shifted 2 more pixels right, so the last
                // one ends at the right edge.
                for (int j = 0; j < lineString.length(); j++) {
                    String c = String.valueOf(lineString.charAt(j));
                    float cw = StaticLayout.getDesiredWidth(c, getPaint());
                    canvas.drawText(c, x, lineY, getPaint());
                    x += cw + d;
                }
            } else {
                canvas.drawText(lineString, 0, lineY, tp);
            }

            // Baselines move down by the line height even when a line is not justified.
            lineY += getLineHeight();
        }
    }
}
