package forecast2

/**
 * One day of the dashboard's forecast strip, already formatted for display: built by
 * ForecastCallback (one per forecast day, in its constructor order) and shown by
 * com.dordatix.dordatix.forecast.ForecastDayItemView, which reads the fields by these names.
 */
class ForecastDayViewModel(
    /** The day's timestamp, in seconds. */
    @JvmField val a: Long?,
    /** Weather symbol (the day's description, else its icon). */
    @JvmField val b: String?,
    /** Maximum temperature text (ForecastCallback passes the maximum first; the view shows d as the maximum). */
    @JvmField val d: String?,
    /** Minimum temperature text. */
    @JvmField val c: String?,
    /** Wind speed text. */
    @JvmField val e: String?,
    /** Wind direction, in degrees. */
    @JvmField val f: Float?,
    /** Wind speed unit. */
    @JvmField val g: String?,
    /** Rain value and its unit. */
    @JvmField val h: String?,
    @JvmField val i: String?,
    @JvmField val j: String?,
    @JvmField val k: String?,
)
