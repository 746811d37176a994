/*
 * Runnable that asks the owner for measures of its current type between the stored pair's first
 * and second timestamps.
 */
package adapters

import graphview.GraphView2
import android.util.Pair

class TimestampUpdateTask(val owner: GraphView2, val timestamps: Pair<Long, Long>) : Runnable {
    override fun run() {
        val type = owner.currentMeasureType
        owner.requestMeasures(type, timestamps.first, timestamps.second)
    }
}
