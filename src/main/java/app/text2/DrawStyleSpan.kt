/*
 * Text span that applies a DrawStyle to the paint each time text is drawn: Fill switches the paint
 * to solid fill, and a Stroke copies its width, miter, join and cap onto the paint.
 */
package app.text2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.DrawStyle
import app.graphics.Fill
import app.graphics.Stroke
import app.graphics.StrokeCap
import app.graphics.StrokeJoin

class DrawStyleSpan(
    val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // The platform may pass a null paint, and then nothing changes.
        paint ?: return

        when (drawStyle) {
            Fill -> paint.style = Paint.Style.FILL

            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.width
                paint.strokeMiter = drawStyle.miter

                // Join or cap values outside the known three fall back to MITER and BUTT.
                paint.strokeJoin = when (drawStyle.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                paint.strokeCap = when (drawStyle.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                // Any path effect left on the paint is cleared, so the stroke draws as a solid
                // line.
                paint.pathEffect = null
            }
        }
    }
}
