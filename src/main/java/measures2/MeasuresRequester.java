/*
 * Sends measurement requests to the backend through the inherited executeRequest: one for a single
 * device module and one for a whole home. Each method collects its arguments into RequestParams,
 * leaving out optional ones that are null. It sends them with a fixed JSON content-type header to
 * a URL from MeasuresUrlBuilder. The parser chosen turns the reply into the type its callback
 * expects.
 */
package measures2;

import android.text.TextUtils;

import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.request.RequestSender;
import app.melrelix.ZonesHolder;
import app.ui4.HomeController;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.dordatix.measures.home.response.HomeMeasureResponseMapper;
import com.google.common.collect.ImmutableList;
import homerequest.HomeRequest2;
import homerequest.HomeRequestConverter;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import measures.MeasureListAdapter;
import measures.MeasureRequester;
import net.jalvovia.HttpClient;
import parsing.MeasureParser;

import java.util.HashMap;

public final class MeasuresRequester extends RequestSender implements MeasureRequester {
    public final MeasuresUrlBuilder urlBuilder;
    public final ParametersMapper converters;
    public final HashMap<String, String> headers;
    public final MeasureListAdapter responseParser;
    public final HomeMeasureResponseMapper homeMeasureMapper;

    public MeasuresRequester(HomeController homeController, HttpClient httpClient, DeviceInfo deviceInfo, MeasuresUrlBuilder measuresUrlBuilder) {
        super(homeController, httpClient, deviceInfo);
        this.urlBuilder = measuresUrlBuilder;
        this.converters = new ParametersMapper();
        // fetchStationMeasures passes its HomeRequest2 under the "home" parameter, which this
        // registered converter turns into request data.
        this.converters.register("home", new HomeRequestConverter());
        this.responseParser = new MeasureListAdapter(new MeasureParser());
        this.homeMeasureMapper = new HomeMeasureResponseMapper();
        this.headers = new HashMap<>();
        // The same header map is passed with every request from this instance.
        this.headers.put("Content-Type", "application/json; charset=utf-8");
    }

    @Override
    public void requestMeasures(String deviceId, String moduleId, MeasureScale measureScale, ImmutableList measureTypes, Long timeStart, Long timeEnd, Integer limit, ResultCallback<ZonesHolder<ImmutableList<Measure>>> measuresCallback) {
        RequestParams parameters = new RequestParams();
        // RequestParams.add takes the value first and the parameter name second.
        parameters.add(deviceId, "device_id");
        parameters.add(moduleId, "module_id");
        parameters.add(measureScale.value(), "scale");
        // Types are sent as one comma-separated value; for example, a list of temperature and
        // humidity becomes "temperature,humidity".
        parameters.add(TextUtils.join(",", measureTypes), "type");
        // The time bounds and limit are sent only when non-null, converted with Long.toString or
        // Integer.toString and no change of unit.
        if (timeStart != null) {
            parameters.add(Long.toString(timeStart), "date_begin");
        }
        if (timeEnd != null) {
            parameters.add(Long.toString(timeEnd), "date_end");
        }
        if (limit != null) {
            parameters.add(Integer.toString(limit), "limit");
        }
        // The reply is parsed by MeasureListAdapter and delivered to measuresCallback.
        executeRequest(this.urlBuilder.getMeasuresUrl(), this.headers, this.converters, parameters, this.responseParser, measuresCallback);
    }

    @Override
    public void fetchStationMeasures(HomeRequest2 homeRequest, MeasureScale measureScale, Long timeStart, Long timeEnd, Integer limit, ResultCallback<ZonesHolder<HomeMeasureResponse>> callback) {
        RequestParams parameters = new RequestParams();
        // The whole home request travels as one parameter, converted by the converter registered
        // for "home".
        parameters.add(homeRequest, "home");
        parameters.add(measureScale.value(), "scale");
        if (timeStart != null) {
            parameters.add(Long.toString(timeStart), "date_begin");
        }
        if (timeEnd != null) {
            parameters.add(Long.toString(timeEnd), "date_end");
        }
        if (limit != null) {
            parameters.add(Integer.toString(limit), "limit");
        }
        // Takes the same optional parameters as requestMeasures, but goes to a different URL and
        // maps the reply with HomeMeasureResponseMapper.
        executeRequest(this.urlBuilder.getHomeMeasureUrl(), this.headers, this.converters, parameters, this.homeMeasureMapper, callback);
    }
}
