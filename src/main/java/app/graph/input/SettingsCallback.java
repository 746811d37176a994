/*
 * Receives settings changes: a new TimeZone, the selected GraphMeasures filter set, and a range
 * choice with its end time.
 */
package app.graph.input;

import app.graph3.GraphMeasures;

import java.util.Set;
import java.util.TimeZone;

public interface SettingsCallback {
    void onTimeZoneChanged(final TimeZone tz);
    void onFiltersChanged(final Set<GraphMeasures> selectedFilters);
    void onRangeSelected(final String measureId, final int graphRangeId, final long selectedRangeEndTime);
}
