package graphview

/**
 * Sets the band of the surface (pixels from its top) the lines are drawn in: below the header padding and
 * above the bottom padding; the engine clips the lines to it.
 */
class LinesRendererDrawingSetter(val owner: GraphView2) : (Float, Float) -> Unit {
    override fun invoke(top: Float, bottom: Float) {
        owner.linesRenderer.bridge.setScissorBox(0f, top, owner.screenManager.width.toFloat(), bottom)
    }
}
