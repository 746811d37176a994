/*
 * Describes a chart selection: an optional home id, an optional measure holder with id and data
 * type, and a room flag.
 */
package app.graph3

import app.graph.model.Measure2

data class GraphSelection(
        var homeId: String? = null,
        val measureHolder: MeasureHolder? = null,
        val isRoom: Boolean = false) {

    data class MeasureHolder(
            var id: String? = null,
            var dataType: Measure2 = Measure2.UnknownMeasure())
}
