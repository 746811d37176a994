package app.timezone

import app.graph.model.GraphHome2
import java.util.TimeZone

/** Time zone of a home of the graph: the one the home gives, the device's when the home is unknown or gives none. */
object TimeZoneUtils {
    @JvmStatic
    fun getTimeZoneForHome(homes: List<GraphHome2>, homeId: String?): TimeZone =
        homes.firstOrNull { it.id == homeId }?.timeZone ?: TimeZone.getDefault()
}
