/*
 * Lays out, measures and draws chart text with a StaticLayout, placing it next to an anchor point,
 * optionally rotated, over an optional decoration. startInset is padding inside the decorated
 * bounds and endInset is a margin outside them. drawText and the measure methods both go through
 * createLayout, which takes the insets and any rotation out of the allowed size and caches layouts
 * in the context's extras. measureBounds sizes text the same way drawText places it: layout size
 * plus padding, then rotation, then margin. The paint, the bounds rect and the layout field are
 * shared by every call on one instance.
 */
package chart.style

import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import app.render.RenderSettings
import chart.defaults.InsetsFactory
import chart.dimensions.Insets
import chart.extensions.PaintUtils
import chart.extensions.RectUtils
import chart.scale.ModelProvider
import chart.text.buildStaticLayout
import chart.text.widestLineWidth
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import painting.Painter

class TextLayoutRenderer {
    /**
     * Size in sp, converted with spToPixels and written to the shared paint before a layout is
     * built.
     */
    var textSize: Float = 0f
    /**
     * Drawn over the padded bounds before the text, so the text lies on top; null draws the text
     * alone.
     */
    var decoration: Painter? = null
    
    private val paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch rect used by drawText and by default returned from measureBounds, so a returned rect
     * changes on the next call.
     */
    private val bounds = RectF()
    
    /**
     * TextUtils.TruncateAt setting used when building the layout
     */
    var truncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.END
    /**
     * Max number of lines for any layout calculations and rendering.
     */
    var maxLines: Int = 1

    /**
     * Alignment of the text inside its bounds. When the first paragraph is right-to-left,
     * ALIGN_NORMAL and ALIGN_OPPOSITE are swapped for the offset calculation.
     */
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

    /**
     * Padding between the text and the bounds drawn by [decoration].
     */
    val startInset: Insets = InsetsFactory.create()
    // Space kept around the bounds drawn by [decoration]
    val endInset: Insets = InsetsFactory.create()

    /**
     * Last layout built by drawText; measure calls never replace it, and blank text keeps the
     * previous one.
     */
    internal var layout: StaticLayout = buildStaticLayout("", paint, 0)

    fun drawText(
        context: ModelProvider,
        text: CharSequence,
        x: Float,
        y: Float,
        horizontalPosition: HorizontalPosition = HorizontalPosition.Center,
        verticalPosition: VerticalPosition = VerticalPosition.Center,
        width: Int = 100000,
        height: Int = 100000,
        rotation: Float = 0f,
    ) {
        if (text.isBlank()) return
        layout = createLayout(context, text, width, height, rotation)

        val layout = layout
        // Any multiple of 360, negative ones included, counts as unrotated; 450 leaves 90 and is
        // rotated.
        val isRotated = rotation % 360f != 0f
        val layoutWidth = widestLineWidth(layout)
        val layoutHeight = layout.height.toFloat()

        // Start puts the text on the start side of x and End on the end side, with both insets in
        // between; Center centers the layout on x and ignores insets. In LTR with x = 200, width
        // 50 and end insets of 4 and 2 px, Start gives 144, so the padded bounds end at 198, the
        // margin short of x.
        val horizontalTextOffset = when (horizontalPosition) {
            HorizontalPosition.Start -> if (context.isLtr()) {
                horizontalOffset(context, x, layoutWidth)
            } else {
                insetOffset(context, x)
            }
            HorizontalPosition.Center -> x - layoutWidth / 2
            HorizontalPosition.End -> if (!context.isLtr()) {
                horizontalOffset(context, x, layoutWidth)
            } else {
                insetOffset(context, x)
            }
        }

        // Top puts the padded bounds' top endInset.top below y, Bottom puts their bottom
        // endInset.bottom above y, and Center centers the bare layout on y.
        val verticalTextOffset = y + when (verticalPosition) {
            VerticalPosition.Top -> context.toPixels(startInset.top) + context.toPixels(endInset.top)
            VerticalPosition.Center -> -layoutHeight / 2
            VerticalPosition.Bottom -> -layoutHeight - context.toPixels(startInset.bottom) - context.toPixels(endInset.bottom)
        }
        val canvas = context.canvas()
        canvas.save()
        
        val width = layout.width
        val direction = layout.getParagraphDirection(0)

        bounds.set(
            0f,
            0f,
            widestLineWidth(layout),
            layout.height.toFloat()
        )
        val boundsWidth = bounds.width()

        // In a right-to-left paragraph NORMAL lines sit at the right edge, as OPPOSITE ones do in
        // LTR, so the two are swapped to leave one case per edge.
        val commonAlignment = if (direction == Layout.DIR_LEFT_TO_RIGHT) alignment else when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> Layout.Alignment.ALIGN_OPPOSITE
            Layout.Alignment.ALIGN_OPPOSITE -> Layout.Alignment.ALIGN_NORMAL
            Layout.Alignment.ALIGN_CENTER -> Layout.Alignment.ALIGN_CENTER
        }
        // StaticLayout aligns lines within its whole wrap width, but the bounds span only the
        // widest line; this shift pulls the lines back into the bounds. With width 300 and a
        // widest line of 120, OPPOSITE gives -180 and CENTER -90.
        val layoutStartOffset = when (commonAlignment) {
            Layout.Alignment.ALIGN_NORMAL -> 0f
            Layout.Alignment.ALIGN_OPPOSITE -> (boundsWidth - width)
            Layout.Alignment.ALIGN_CENTER -> (boundsWidth - width) / 2
        }
        
        // Grows the bounds by startInset on every side, taking start or end values by layout
        // direction, so the decoration pads the text.
        bounds.left -= context.toPixels(
            if (context.isLtr()) startInset.startValue() else startInset.endValue()
        )
        bounds.top -= context.toPixels(startInset.top)
        bounds.right += context.toPixels(
            if (context.isLtr()) startInset.endValue() else startInset.startValue()
        )
        bounds.bottom += context.toPixels(startInset.bottom)
        
        var xOffset = 0f
        var yOffset = 0f
        // The canvas is later rotated about the bounds' center, so half of each size difference
        // between the rotated copy and the original is added as a shift. If 100 by 20 bounds
        // become 20 by 100, xDiff is 80 and yDiff -80: Start moves 40 times the direction
        // multiplier and Top moves 40 down.
        if (isRotated) {
            val rotatedBounds = RectF(bounds)
            RectUtils.rotate(rotatedBounds, rotation)
            val yDiff = bounds.height() - rotatedBounds.height()
            val xDiff = bounds.width() - rotatedBounds.width()
            xOffset = (when (horizontalPosition) {
                HorizontalPosition.Start -> xDiff / 2
                HorizontalPosition.Center -> 0f
                HorizontalPosition.End -> -xDiff / 2
            }) * context.layoutDirectionMultiplier()
            yOffset = when (verticalPosition) {
                VerticalPosition.Top -> -yDiff / 2
                VerticalPosition.Center -> 0f
                VerticalPosition.Bottom -> yDiff / 2
            }
        }
        
        // Moves the bounds to the computed text position
        RectUtils.translate(horizontalTextOffset + xOffset, verticalTextOffset + yOffset, bounds)

        // Rotated only after the bounds reach their final place, so decoration and text turn about
        // the same center.
        if (isRotated) {
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY())
        }
        
        decoration?.let {
            Painter.drawDefault(it, context, bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        // Removes the start padding again and adds the alignment shift so the lines land inside
        // the padded bounds.
        val layoutX = bounds.left + context.toPixels(
            if (context.isLtr()) startInset.startValue() else startInset.endValue()
        ) + layoutStartOffset
        val layoutY = bounds.top + context.toPixels(startInset.top)
        canvas.translate(layoutX, layoutY)
        layout.draw(canvas)

        canvas.restore()
    }

    /**
     * With no text, padToMaxLines defaults to true and the result is the height of maxLines empty
     * lines; height itself is left effectively unbounded.
     */
    fun measureHeight(
        context: RenderSettings,
        text: CharSequence? = null,
        width: Int = 100000,
        rotation: Float = 0f,
        padToMaxLines: Boolean = text == null,
    ): Float {
        return measureBounds(context, text, width, 100000, rotation = rotation, padToMaxLines = padToMaxLines).height()
    }

    fun measureWidth(
        context: RenderSettings,
        text: CharSequence? = null,
        height: Int = 100000,
        rotation: Float = 0f,
        padToMaxLines: Boolean = text == null,
    ): Float {
        return measureBounds(context, text, 100000, height, rotation = rotation, padToMaxLines = padToMaxLines).width()
    }
    
    fun measureBounds(
        context: RenderSettings,
        text: CharSequence? = null,
        width: Int = 100000,
        height: Int = 100000,
        outRect: RectF = bounds,
        paddings: Boolean = true,
        rotation: Float = 0f,
        padToMaxLines: Boolean = text == null
    ): RectF {
        // A null text measures as empty. With maxLines 3, "abc" has one line, so two newlines are
        // appended and the layout is three lines tall.
        var text = (text ?: "").toString()
        if (padToMaxLines) {
            repeat(max(maxLines - text.lines().size, 0)) {
                text += "\n"
            }
        }
        
        val layout = this.createLayout(context, text, width, height, rotation)
        
        outRect.set(
            0f,
            0f,
            widestLineWidth(layout),
            layout.height.toFloat()
        )
        
        // Padding is added before rotation and margin after, as in drawText, where padding turns
        // with the text but the margin does not; the rect starts at 0,0, so the sums go to right
        // and bottom.
        if (paddings) {
            outRect.right += context.toPixels(startInset.start + startInset.end)
            outRect.bottom += context.toPixels(startInset.top + startInset.bottom)
        }
        RectUtils.rotate(outRect, rotation)
        if (paddings) {
            outRect.right += context.toPixels(endInset.start + endInset.end)
            outRect.bottom += context.toPixels(endInset.top + endInset.bottom)
        }
        return outRect
    }

    private fun horizontalOffset(context: ModelProvider, x: Float, w: Float): Float {
        return x - context.toPixels(
            if (context.isLtr()) startInset.endValue() else startInset.startValue()
        ) - context.toPixels(
            if (context.isLtr()) endInset.endValue() else endInset.startValue()
        ) - w
    }

    private fun insetOffset(context: ModelProvider, x: Float): Float {
        return x + context.toPixels(
            if (context.isLtr()) startInset.startValue() else startInset.endValue()
        ) + context.toPixels(
            if (context.isLtr()) endInset.startValue() else endInset.endValue()
        )
    }
    
    
    private fun createLayout(context: RenderSettings, text: CharSequence, width: Int, height: Int, rotation: Float): StaticLayout {
        val paint = this@TextLayoutRenderer.paint
        // Both limits first lose the endInset margin, which lies outside the rotated text.
        var maxWidth = width - context.toWholePixels(endInset.start + endInset.end)
        val maxHeight = height - context.toWholePixels(endInset.top + endInset.bottom)
        val startInset = startInset
        
        
        // At 0 or 180 degrees text runs across; at 90 or 270 it runs upright, so the height limit
        // caps line length. Other angles solve for a line width w with w·cos + h·sin within
        // maxWidth and w·sin + h·cos within maxHeight, h being maxLines rows plus vertical
        // padding.
        when {
            rotation % 180f == 0f -> {
                // No adjustments
            }
            rotation % 90f == 0f -> {
                maxWidth = maxHeight
            }
            else -> {
                val fontMetrics = PaintUtils.fontMetrics
                paint.textSize = context.spToPixels(this.textSize)
                paint.getFontMetrics(fontMetrics)
                val textHeight = maxLines * (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading)
                val insetsHeight = startInset.top + startInset.bottom
                val h = context.toWholePixels(insetsHeight)
                val h2 = (textHeight + h).toDouble()
                val angle = Math.toRadians(rotation.toDouble())
                val sin = abs(sin(angle))
                val cos = abs(cos(angle))
                // At 45 degrees with both limits 200 and h2 40, each term is (200 - 28.28) /
                // 0.707, about 242.9, giving 242.
                maxWidth = min((maxWidth - (h2 * sin)) / cos, (maxHeight - (h2 * cos)) / sin).toInt()
            }
        }
        
        // Horizontal padding comes out of the line width; clamping at zero keeps a narrow limit
        // from giving a negative width.
        maxWidth = maxWidth
            .minus(context.toWholePixels(startInset.start + startInset.end))
            .coerceAtLeast(0)
        
        // Equal text, width, rotation and paint give an equal key and reuse the cached layout.
        val key = "layout_${text}_${maxWidth}_${rotation}_${paint.hashCode()}"
        
        // textSize is set on the shared paint before a layout is built.
        val buildLayout = {
            this.paint.textSize = context.spToPixels(this.textSize)
            buildStaticLayout(
                text,
                this.paint,
                width = maxWidth,
                maxLines = this.maxLines,
                truncateAt = this.truncateAt,
                alignment = this.alignment,
            )
        }
        // Layouts are cached on the context under the key
        return (if (context.hasExtra(key)) context.getExtra(key) else buildLayout().also { context.putExtra(key, it) }) as StaticLayout
    }
}
