/*
 * Request factory that serves a simulated forecast read from a bundled getForecast.json asset. It
 * parses the asset with the injected adapter and stamps the result with the requested device id.
 * It then returns the model with that device's earlier forecasts replaced by the new one. When
 * reading or parsing fails, the model is returned unchanged.
 */
package forecast4;

import android.content.Context;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import com.dordatix.base.netflux.utils.AssetUtils;
import app.dispatch2.ModelDispatcher;
import com.google.gson.stream.JsonReader;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;
import forecast.json.ForecastAdapter;
import forecast5.ForecastDetails;

import java.io.StringReader;

public final class MockForecastLoader implements RequestFactory<ImmutableList<Forecast>, ForecastDetails>
{
    public Context mContext;
    public ForecastAdapter mParser;

    @Override
    public LoadResult create(ModelDispatcher<?> dispatcher, ImmutableList<Forecast> model,
            ForecastDetails detail, TrackedValue<?> trackedValue)
    {
        Forecast forecast = null;
        String JSON = AssetUtils.loadJSONAsset(mContext, AssetUtils.getSimulationAssetPath(mContext, "getForecast.json"));
        // Any exception while reading or parsing is logged and swallowed, which leaves forecast
        // null and leads to the fallback below.
        try (JsonReader reader = new JsonReader(new StringReader(JSON)))
        {
            forecast = (Forecast) mParser.parse(reader);
            Logger.info("Mocked forecast loaded : " + forecast);
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        LoadResult<ImmutableList<Forecast>> result;
        if (forecast != null)
        {
            String deviceId = detail.id;
            ImmutableList.Builder<Forecast> builder = ImmutableList.builder();
            Forecast newForecast = forecast.toBuilder().setDeviceId(deviceId).build();
            // Drops every forecast already held for this device, so for model [A(dev1), B(dev2)]
            // and detail id dev1 the result is [B(dev2), new(dev1)].
            for (Forecast f : model)
            {
                if (! f.getDeviceId().equals(deviceId))
                {
                    builder.add(f);
                }
            }
            builder.add(newForecast);
            result = new LoadResult<>(builder.build());
        }
        else
        {
            // Fallback returns the current model as the result.
            result = new LoadResult<>(model);
        }
        return result;
    }
}
