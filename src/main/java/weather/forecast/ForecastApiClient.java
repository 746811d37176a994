/*
 * Builds and sends forecast requests. getForecast gathers the device, module, air-quality and
 * graph parameters. The base class executeRequest then sends them to the URL from the UrlProvider,
 * along with a JSON content-type header, the shared ParametersMapper and one ForecastAdapter for
 * the reply.
 */
package weather.forecast;

import app.api.callback.DeviceInfo;
import app.api.callback.ResultCallback;
import app.json.ImmutableListAdapter;
import app.json.ListAdapter;
import app.request.RequestSender;
import app.melrelix.ZonesHolder;
import app.ui4.HomeController;
import com.dordatix.android.forecast.model.Forecast;
import com.google.common.collect.ImmutableList;
import forecast.json.ForecastAdapter;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.jalvovia.HttpClient;

import java.util.HashMap;
import java.util.List;

public final class ForecastApiClient extends RequestSender implements ForecastApi{

    public final UrlProvider urlProvider;
    public final ParametersMapper requestSender;
    public final HashMap headers;

    public ForecastApiClient(HomeController homeController, HttpClient httpClient, DeviceInfo deviceInfo, UrlProvider urlProvider2, ParametersMapper requestSender2) {
        super(homeController,  httpClient, deviceInfo);
        // Registered in the constructor so that the ImmutableList put under ask_graphs in
        // getForecast has a serializer before any request is made.
        requestSender2.register("ask_graphs", new ImmutableListAdapter(ListAdapter.INSTANCE));
        this.urlProvider = urlProvider2;
        this.requestSender = requestSender2;
        // One header map is built here and reused by every request.
        this.headers = new HashMap();
        this.headers.put("Content-Type", "application/json; charset=utf-8");
    }

    @Override
    public final void getForecast(String deviceId, String moduleId, Boolean askAirQuality, List<GraphType> requestedGraphs, ResultCallback<ZonesHolder<Forecast>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        // RequestParams.put takes the value first and the key second.
        requestParams.put(deviceId, "device_id");
        requestParams.put(askAirQuality, "ask_airq");
        // module_id is left out entirely when moduleId is null.
        if (moduleId != null) {
            requestParams.put(moduleId, "module_id");
        }
        // An empty graph list still sends an empty ask_graphs list.
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        for (GraphType graphType : requestedGraphs) {
            builder.add(graphType.key);
        }
        requestParams.put(builder.build(), "ask_graphs");
        String forecastUrl = this.urlProvider.getUrl();
        HashMap hashMap = this.headers;
        ParametersMapper parametersMapper = this.requestSender;
        // Creates the ForecastAdapter on first use and keeps it in a static field shared by all
        // later calls.
        if (ForecastAdapter.instance == null) {
            ForecastAdapter.instance = new ForecastAdapter();
        }
        executeRequest(forecastUrl, hashMap, parametersMapper, requestParams, ForecastAdapter.instance, resultCallback);
    }

}
