/*
 * Interface for asynchronous measure requests whose results come back through a ResultCallback
 * wrapping a ZonesHolder. One method fetches home station measures over a scale and time window;
 * the other fetches a list of measures for a module.
 */
package measures;

import app.api.callback.ResultCallback;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;
import com.dordatix.measures.Measure;
import homerequest.HomeRequest2;
import app.melrelix.ZonesHolder;

public interface MeasureRequester {
    void fetchStationMeasures(HomeRequest2 homeRequestInfo, MeasureScale scale, Long beginTime, Long endTime, Integer optimization, ResultCallback<ZonesHolder<HomeMeasureResponse>> callback);

    void requestMeasures(String id, String moduleId, MeasureScale scale, ImmutableList list, Long beginTime, Long endTime, Integer limit, ResultCallback<ZonesHolder<ImmutableList<Measure>>> callback);
}
