/*
 * Schedules an indicators-manager task with the given int and long, using a FrameTickListener for
 * that manager.
 */
package adapters

import graphview.GraphView2
import app.sort.FrameTickListener

class TimedDataRequestLambda(val owner: GraphView2) : Function2<Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Long) {
        val counter = owner.indicatorsManager
        counter.schedule(p1, p2, FrameTickListener(counter))
    }
}
