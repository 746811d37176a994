/*
 * Redraws TextView content character by character so that wrapped lines fill the full view width.
 * It walks the existing Layout's lines, measures each line's natural width and spreads the
 * leftover width evenly between characters. The last line and lines ending in the system line
 * separator are drawn unchanged. A line starting with two spaces keeps that indent and justifies
 * only the rest.
 */
package com.dordatix.dordatix.discover.utils

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class JustifyTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var viewWidth = 0f
    private var baseline = 0f

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        viewWidth = measuredWidth.toFloat()
        // The first baseline is approximated by the text size, ignoring padding; each line then
        // adds lineHeight.
        baseline = textSize.toFloat()

        val textLines = layout.lineCount
        for (i in 0 until textLines) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            val lineString = text.subSequence(lineStart, lineEnd).toString()
            val lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
            var x = 0f
            // Every line but the last one (or one ending with a line break) is spread over the full width
            if (lineString.isNotEmpty() && System.getProperty("line.separator")!! != lineString[lineString.length - 1].toString() &&
                i < layout.lineCount - 1) {
                if (lineString.length > 3 && lineString[0] == ' ' && lineString[1] == ' ') {
                    canvas.drawText("  ", 0f, baseline, paint)
                    x += Layout.getDesiredWidth("  ", paint)
                    val leftContent = lineString.substring(2)
                    // lineWidth includes the indent, and x has already moved past it; with
                    // viewWidth 300, lineWidth 240 and 7 remaining characters, gap is 60 / 6 = 10
                    // px.
                    val gap = (viewWidth - lineWidth) / (leftContent.length - 1)
                    for (character in leftContent) {
                        val charWidth = Layout.getDesiredWidth(character.toString(), paint)
                        canvas.drawText(character.toString(), x, baseline, paint)
                        x += charWidth + gap
                    }
                } else {
                    // For five characters measuring 200 in a 240 view, gap is 40 / 4 = 10 px, so
                    // the last character ends at the right edge.
                    val gap = (viewWidth - lineWidth) / (lineString.length - 1)
                    for (character in lineString) {
                        val charWidth = Layout.getDesiredWidth(character.toString(), paint)
                        canvas.drawText(character.toString(), x, baseline, paint)
                        x += charWidth + gap
                    }
                }
            } else {
                // Unjustified lines keep their natural spacing from the left edge.
                canvas.drawText(lineString, 0f, baseline, paint)
            }

            baseline += lineHeight
        }
    }
}
