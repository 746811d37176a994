/*
 * Writes a min and max pair into the line renderer style's rangeMin and rangeMax.
 */
package adapters

import graphview.GraphView2
class RangeUpdateLambda(val owner: GraphView2) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        with(owner.linesRenderer.style) {
            rangeMin = p1
            rangeMax = p2
        }
    }
}
