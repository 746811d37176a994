/*
 * Schedules an indicators-manager task with the given int and long, using a FrameEndListener for
 * that manager.
 */
package adapters

import graphview.GraphView2
import app.sort.FrameEndListener

class TimedFilteredRequestLambda(val owner: GraphView2) : Function2<Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Long) {
        val counter = owner.indicatorsManager
        counter.schedule(p1, p2, FrameEndListener(counter))
    }
}
