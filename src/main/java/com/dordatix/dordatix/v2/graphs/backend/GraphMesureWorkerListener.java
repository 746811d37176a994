/*
 * Handles the response to a measures request for one station and data type when only its first
 * timestamp is needed. For a non-empty item list, it stores the first item's timestamp as
 * firstMeasureTime in the cache storage for stationId and measureType, then passes it to the
 * worker's listener. A missing body, a missing data entry, an empty list and any request error all
 * call onRequestFailed instead.
 */
package com.dordatix.dordatix.v2.graphs.backend;

import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.gui.backend.GraphCacheStorage;
import com.dordatix.base.graph.gui.backend.IGraphMesureListener;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;

import java.util.List;

public class GraphMesureWorkerListener implements GenericListener<GenericResponse<GraphDataResponse>> {
    /**
     * worker is used only for its current listener, which is looked up again in each callback
     * rather than kept here.
     */
    final GraphMesureWorker worker;
    final GraphDataType type;
    final String stationId;
    final int measureType;

    public GraphMesureWorkerListener(GraphMesureWorker worker,
                                     GraphDataType type,
                                     String stationId,
                                     int measureType) {
        this.worker = worker;
        this.type = type;
        this.stationId = stationId;
        this.measureType = measureType;
    }

    @Override
    public final void onResponse(GenericResponse<GraphDataResponse> response) {
        if (response.body() != null &&
                response.body().data.size() != 0 &&
                response.body().data.get(type) != null) {

            List<GraphDataItem> data = response.body().data.get(type).data;
            if (data.size() > 0) {
                // The cache is updated before the listener check, so firstMeasureTime is stored
                // even when no listener is set.
                long timestamp = data.get(0).timestamp;

                GraphCacheStorage.getInstance()
                        .getModuleStorage(stationId)
                        .getMeasureStorage(measureType).firstMeasureTime
                        = timestamp;

                if (worker.getListener() != null) {
                    IGraphMesureListener listener = worker.getListener();
                    // the first value may be missing (a gap); only its timestamp is used
                    listener.onFirstMeasureTime(timestamp);
                }

                return;
            }
        }

        // error:
        if (worker.getListener() != null) {
            worker.getListener().onRequestFailed();
        }
    }

    @Override
    public final boolean onError(RequestError error, boolean cached) {
        if (worker.getListener() != null) {
            // Errors are reported like an empty response, through onRequestFailed with no details
            // about the request.
            worker.getListener().onRequestFailed();
        }
        return true;
    }
}
