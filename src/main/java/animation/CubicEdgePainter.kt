package animation

import android.graphics.Path
import android.graphics.RectF
import connector.ConnectorShapes
import dimensions.HorizontalDimensions
import kotlin.math.abs
import kotlin.math.min

class CubicEdgePainter() : ConnectorShapes.ConnectorShape.SegmentDrawer {

    val scale = 1f

    override fun drawSegment(
            path: Path,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
            horizontalDimensions: HorizontalDimensions,
            bounds: RectF) {
        val ctrlDistanceX = abs(endX - startX) / 2 * scale

        // Pull the control points in when the vertical change is small relative to the bounds' height
        val ctrlDistanceY = abs(endY - startY) / bounds.height() * 4

        // The factor is capped at 1. For example, a rise of 25 with a bounds height of 200 gives 0.5
        // and halves the horizontal pull.
        val clampedCtrlDistanceX = ctrlDistanceX * min(ctrlDistanceY, 1f)

        // The sign follows the direction so the control points stay between the ends when drawing
        // right to left.
        val directedClampedCtrlDistanceX = clampedCtrlDistanceX * if (endX >= startX) 1f else -1f

        path.cubicTo(
                startX + directedClampedCtrlDistanceX, startY,
                endX - directedClampedCtrlDistanceX, endY,
                endX, endY
        )
    }
}
