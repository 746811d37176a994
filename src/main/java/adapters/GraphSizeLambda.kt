/*
 * Stores a width and height pair on the owner's horizontal axis manager.
 */
package adapters

import graphview.GraphView2
class GraphSizeLambda(val owner: GraphView2) : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        val axis = owner.horizontalAxisManager
        axis.width = p1
        axis.height = p2
    }
}
