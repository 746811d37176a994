/*
 * Draws two children in a box shrunk by the padding held in the buffer insets, converting the
 * insets to pixels on every draw.
 */
package painting

import components.FontFamily
import drawing.DrawContext

class PaddedWrapper(
    val outer: FontFamily,
    val inner: Painter,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
) : Painter() {

    /**
     * Stores the padding on the wrapper's own buffer insets when the wrapper is built.
     */
    init {
        buffer.insets.apply {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }
    }

    override fun draw(
        context: DrawContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        offset: Float,
    ) {
        // The insets move each edge inward: if toPixels yields 10 for both left and right, a 0 to
        // 100 span becomes 10 to 90. Nothing clamps the result when the padding exceeds the width.
        val paddedLeft = left + context.toPixels(buffer.insets.left)
        val paddedTop = top + context.toPixels(buffer.insets.top)
        val paddedRight = right - context.toPixels(buffer.insets.right)
        val paddedBottom = bottom - context.toPixels(buffer.insets.bottom)
        outer.draw(context, paddedLeft, paddedTop, paddedRight, paddedBottom, offset)
        inner.draw(context, paddedLeft, paddedTop, paddedRight, paddedBottom, offset)
    }
}
