/*
 * Contract for caching CacheBlob entries of measure data keyed by device, Measure2 and
 * MeasureScale. Entries can be looked up by time range or by series points, and can also be
 * removed or cleared.
 */
package app.measures.cache;

import com.dordatix.measures.MeasureScale;

import java.util.List;

import app.graph.model.Measure2;
import app.measure.SeriesPoint;

public interface MeasureCache {
    Long[] findTimestamps(final long beginTimeSec, final long endTimeSec, final Measure2 measure, final MeasureScale measureScale, final String deviceId);

    CacheBlob findEntries(final List<? extends SeriesPoint> timestamps);

    CacheBlob findEntry(final long start, final long end, final Measure2 processedMeasure, final MeasureScale measurement, final String deviceId);

    void putEntry(final String deviceId, final Measure2 measure, final MeasureScale scale, final CacheBlob entry);

    void removeEntry(final CacheBlob entry, final Measure2 measure);

    void clear();
}
