/*
 * Groups chart entry models by x value. addEntry looks up the list stored under x, creates and
 * stores an empty one the first time that x appears, and then appends a model built from the
 * point, the entry and both indices.
 */
package animation

import marker.Marker
import model.ChartEntry
import point.PointUtils

object MarkerGrouper {
    @JvmStatic
    fun addEntry(dest: HashMap<Float, MutableList<Marker.ChartEntryModel>>, x: Float, y: Float, entry: ChartEntry, index: Int, i: Int): Unit {
        var list = dest.get(x)
        if(list == null){
            list = ArrayList(0)
            dest[x] = list
        }
        list.add(
            Marker.ChartEntryModel(
                PointUtils.of(x, y),
                entry,
                index,
                i
            )
        )
    }
}
