/*
 * Declares how callers request home-level and room-level measures keyed by MeasureKey2, along with
 * the older deprecated requests keyed by MeasureKey. Each request returns a boolean and hands its
 * outcome to a listener, which gets the same key with either a response or an ApiError.
 */
package com.dordatix.measures;

import com.dordatix.measures.home.response.HomeMeasureResponse;

import java.util.List;

import api.error.ApiError;
import app.measures.MeasureKey2;

public interface MeasuresManager {

    boolean getRoomMeasures(MeasureKey2 k, HomeMeasuresListener l);


    boolean getHomeMeasures(MeasureKey2 k, HomeMeasuresListener l, boolean force);

    public interface HomeMeasuresListener {
        void onMeasureReady(MeasureKey2 key, HomeMeasureResponse response);

        void onMeasureError(MeasureKey2 key, ApiError apiError);
    }
    boolean getHomeMeasures(MeasureKey2 k, HomeMeasuresListener l);


    boolean getRoomMeasures(MeasureKey2 k, HomeMeasuresListener l, boolean force);

    void clear();

    @Deprecated
    boolean getMeasures(MeasureKey k, MeasuresListener l);

    @Deprecated
    boolean getMeasures(MeasureKey k, MeasuresListener l, boolean force);

    @Deprecated
    public interface MeasuresListener {

        void onMeasureReady(MeasureKey key, List<Measure> measures);

        void onMeasureError(MeasureKey key, ApiError error);
    }
}
