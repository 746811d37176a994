package com.dordatix.dordatix.dashboard.renmeren

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.home3.MeasureConverter
import com.dordatix.android.kit.weather.models.sensors.Wind

/**
 * Wind icons of the wind gauge (dashboard and medium widget).
 */
class RenmerenIconUtils(private val context: Context) {

    /**
     * What the wind icon shows: a direction arrow, calm (no wind) or a variable direction.
     */
    enum class WindSymbolType {
        ARROW,
        CALM,
        VARIABLE
    }

    /** The latest angle (degrees, as text), what to show, and the recent angles drawn as ticks. */
    data class WindIconData(val angle: String, val symbolType: WindSymbolType, val historicAngles: List<Int>)

    /** The symbol and the recent angles of a wind measure, as the legacy wind gauge chose them. */
    class WindDirectionHistory(val symbolType: WindSymbolType, val historicAngles: List<Int>)

    object WindDirectionHelper {
        /** Below this strength the wind is calm and no direction is shown. */
        private const val CALM_STRENGTH = 2f
        /** The angle the station sends for a variable direction. */
        private const val VARIABLE_ANGLE = -1f

        /** The compass label of the latest wind angle, or null without an angle in 0..360. */
        @JvmStatic
        fun getWindDirection(context: Context, wind: Wind): String? {
            val angle = wind.latestMeasure?.angle?.value ?: return null
            if (angle < 0f || angle > 360f) return null
            return MeasureConverter.getWindDirection(context, angle)
        }

        /** Calm wins over a variable angle; anything else is an arrow. */
        @JvmStatic
        fun getWindDirectionHistory(wind: Wind): WindDirectionHistory {
            val strength = wind.latestMeasure?.strength?.value
            val angle = wind.latestMeasure?.angle?.value
            val type = when {
                strength != null && strength < CALM_STRENGTH -> WindSymbolType.CALM
                angle != null && angle == VARIABLE_ANGLE -> WindSymbolType.VARIABLE
                else -> WindSymbolType.ARROW
            }
            val angles = wind.historic.orEmpty().mapNotNull { it.angle?.value?.toInt() }.filter { it in 0..360 }
            return WindDirectionHistory(type, angles)
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 3f }

    /** Draws the recent angles as ticks on a ring, then the arrow, the calm dot or the variable ring. */
    fun draw(canvas: Canvas, data: WindIconData) {
        val cx = canvas.width / 2f
        val cy = canvas.height / 2f
        val radius = minOf(cx, cy) * 0.9f
        paint.style = Paint.Style.STROKE
        paint.alpha = 90
        for (historic in data.historicAngles) {
            canvas.save()
            canvas.rotate(historic.toFloat(), cx, cy)
            canvas.drawLine(cx, cy - radius, cx, cy - radius * 0.8f, paint)
            canvas.restore()
        }
        paint.alpha = 255
        when (data.symbolType) {
            WindSymbolType.CALM -> {
                paint.style = Paint.Style.FILL
                canvas.drawCircle(cx, cy, radius * 0.15f, paint)
            }
            WindSymbolType.VARIABLE -> canvas.drawCircle(cx, cy, radius * 0.5f, paint)
            WindSymbolType.ARROW -> {
                // The arrow points where the wind blows to: the station gives where it comes from.
                canvas.save()
                canvas.rotate((data.angle.toFloatOrNull() ?: 0f) + 180f, cx, cy)
                paint.style = Paint.Style.FILL
                val arrow = Path().apply {
                    moveTo(cx, cy - radius * 0.7f)
                    lineTo(cx + radius * 0.35f, cy + radius * 0.5f)
                    lineTo(cx, cy + radius * 0.25f)
                    lineTo(cx - radius * 0.35f, cy + radius * 0.5f)
                    close()
                }
                canvas.drawPath(arrow, paint)
                canvas.restore()
            }
        }
    }
}
