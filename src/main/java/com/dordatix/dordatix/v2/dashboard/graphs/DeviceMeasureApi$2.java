/*
 * Listener for a graph measure range request. On success it takes the response entry for the
 * requested data type and parses it into a cache blob. It hands the full blob to the graph cache,
 * then trims its cells to the requested time window and converts units through the owning api's
 * onBlobCached. It then passes the result to that api's graph measure listener. Every empty or
 * missing response, and every request failure, instead reports measuresDidFailForModuleId with an
 * error code. The request parameters are captured in final fields so that both callbacks can
 * report them back.
 */
package com.dordatix.dordatix.v2.dashboard.graphs;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.graph.api.impl.GraphData;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.gui.backend.CacheBlobUnit;
import com.dordatix.base.graph.gui.backend.ECode;
import com.dordatix.base.graph.gui.backend.GraphCacheStorage;
import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;

import java.util.LinkedList;
import java.util.List;

class DeviceMeasureApi$2 implements GenericListener {
    final DeviceMeasureApi this$0;
    final GraphDataType val$type;
    final long val$time_bgn;
    final long val$time_end;
    final long val$time_latest;
    final long val$time_oldest;
    final int val$mesureType;
    final String val$moduleId;
    final int val$scale;

    /**
     * Parameters arrive in a different order than the fields are declared. time_oldest and
     * time_latest bound the trimming window, while time_bgn and time_end are only passed through
     * to the listener.
     */
    DeviceMeasureApi$2(DeviceMeasureApi api, GraphDataType graphDataType, String moduleId, int mesureType, int scale, long timeOldest, long timeLatest, long timeBgn, long timeEnd) {
        this.this$0 = api;
        val$type = graphDataType;
        val$moduleId = moduleId;
        val$mesureType = mesureType;
        val$scale = scale;
        val$time_oldest = timeOldest;
        val$time_latest = timeLatest;
        val$time_bgn = timeBgn;
        val$time_end = timeEnd;
    }


    @Override
    public void onSuccess(Object response) {
        // Assumes the response is a GenericResponse whose body is a GraphDataResponse; any other
        // object makes these casts throw ClassCastException.
        GraphDataResponse dataResponse = (GraphDataResponse)((GenericResponse) response).body();
        if (dataResponse != null
                && dataResponse.data.size() != 0) {

            GraphData data = dataResponse.data.get(val$type);
            if (data != null && data.data.size() != 0) {
                CacheBlobUnit blob = DeviceMeasureApi.parseGraphMesures(val$mesureType, data.data);

                // parseGraphMesures returns null when no item carried a value; that case and an
                // empty cell array are reported with code -1 rather than an ECode constant.
                if (blob == null || blob.mesures_time_array.length ==0) {
                    if (this.this$0.getGraphMesureListener() != null)
                        this.this$0.getGraphMesureListener().measuresDidFailForModuleId(val$moduleId, val$mesureType, val$scale, val$time_oldest, val$time_latest, -1);
                    return;
                }

                // The cache receives the blob before its array is trimmed and before onBlobCached
                // converts it.
                GraphCacheStorage.getInstance().getModuleStorage(val$moduleId).getMesureType(val$mesureType).getScale(val$scale).updateBlobs2(blob);

                // keep only the cells between the oldest and the latest requested times
                List<GraphMesureResponseArraySubUnit> new_sub_array = new LinkedList<>();

                // Expects cells in ascending time order, because the loop stops at the first cell
                // later than time_latest. It keeps cells with oldest < time <= latest: with oldest
                // 100 and latest 300, cells at 100, 200, 300 and 400 yield 200 and 300. Kept cells
                // are new objects, so the later unit conversion does not write into the parsed
                // cell objects.
                for( GraphMesureResponseArraySubUnit cell : blob.mesures_time_array) {
                    if (cell.time > val$time_latest) break;
                    if (cell.time > val$time_oldest) new_sub_array.add(new GraphMesureResponseArraySubUnit(cell.mesure, cell.time));
                }

                GraphMesureResponseArraySubUnit [] new_array = new_sub_array.toArray(new GraphMesureResponseArraySubUnit[new_sub_array.size()]);

                String  deltaString  = " COUPED ARRAY len:" + "  " + blob.mesures_time_array.length + " ---> " + new_sub_array.size();

                blob.mesures_time_array = new_array;

                if (this$0.getGraphMesureListener() != null) {

                    // parseGraphMesures sets these from the first and last item timestamps; if
                    // either is zero, the result is reported as having no measure data.
                    if (blob.bgn_time != 0 && blob.end_time != 0) {

                        // Converts the trimmed cells and blob.max/min in place before the listener
                        // reads them; max and min still come from the untrimmed parse.
                        this$0.onBlobCached(blob, val$mesureType);

                        this$0.getGraphMesureListener().measuresDidDownload(blob.mesures_time_array, val$moduleId, val$mesureType, val$scale, val$time_oldest, val$time_latest, val$time_bgn, val$time_end, blob.max, blob.min);
                        return;
                    }
                    this$0.getGraphMesureListener().measuresDidFailForModuleId(val$moduleId, val$mesureType, val$scale, val$time_oldest, val$time_latest, ECode.GRAPH_ERR_GETMESURE_NO_MESURE_DATA);
                    return;
                }



            } else if (this$0.getGraphMesureListener() != null) {
                // Reached when the response has no entry for the requested type, or when that
                // entry has no items.
                this$0.getGraphMesureListener().measuresDidFailForModuleId(val$moduleId, val$mesureType, val$scale, val$time_oldest, val$time_latest, ECode.GRAPH_ERR_GETMESURE_NO_MESURE_DATA);
                return;
            }
        }
        // Reached when the body is null or its data map is empty. It is also reached when the
        // listener is null, where this second null check then does nothing.
        if (this$0.getGraphMesureListener() != null)
            this$0.getGraphMesureListener().measuresDidFailForModuleId(val$moduleId, val$mesureType, val$scale, val$time_oldest, val$time_latest, ECode.GRAPH_ERR_DEFAULT);
    }


    @Override
    public boolean onFailure( RequestError error, boolean canRetry) {
        // Every request failure is reported with the default code, whatever error and canRetry
        // hold.
        if (this$0.getGraphMesureListener() != null) this$0.getGraphMesureListener().measuresDidFailForModuleId(val$moduleId, val$mesureType, val$scale, val$time_oldest, val$time_latest, ECode.GRAPH_ERR_DEFAULT);
        return true;
    }
}
