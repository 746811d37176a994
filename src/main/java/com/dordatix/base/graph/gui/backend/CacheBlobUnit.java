package com.dordatix.base.graph.gui.backend;

import java.io.Serializable;

/**
 * A cached block of measures of one module, type and scale: the time span it covers (seconds),
 * the measures in time order with their min and max, and whether the span is complete (full) or
 * may still get newer measures.
 */
public class CacheBlobUnit implements Serializable {
    public long bgn_time;
    public long end_time;
    public float min;
    public float max;
    public GraphMesureResponseArraySubUnit[] mesures_time_array;
    public boolean blob_full;
    /** Time of the last measure the server had when this block was fetched. */
    public long last_mesure_time;

    public CacheBlobUnit(long bgn_time, long end_time, float min, float max,
                         GraphMesureResponseArraySubUnit[] mesures_time_array, boolean blob_full,
                         long last_mesure_time) {
        this.bgn_time = bgn_time;
        this.end_time = end_time;
        this.min = min;
        this.max = max;
        this.mesures_time_array = mesures_time_array;
        this.blob_full = blob_full;
        this.last_mesure_time = last_mesure_time;
    }
}
