package app.graph2

import app.graph.filter.SettingsMenuLists
import app.graph.model.LineType
import app.graph.model.Measure2
import app.graph3.GraphDisplayState

/** How the graph draws a measure: as bars (its display configuration says so) or as piled bars (the energy sums). */
object GraphTypeChecks {
    @JvmStatic
    fun isBarType(graphSettings: GraphDisplayState, measure: Measure2): Boolean =
        !isPiledBarType(graphSettings, measure) && graphSettings.getDisplayConfiguration(measure).lineType() == LineType.Bar

    @JvmStatic
    fun isPiledBarType(graphSettings: GraphDisplayState, measure: Measure2): Boolean =
        SettingsMenuLists.energyMeasures().contains(measure)
}
