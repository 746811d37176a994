package forecast4;

import api.error.ApiError;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelDispatcher;
import app.melrelix.ZonesHolder;
import com.dordatix.android.forecast.model.Forecast;
import com.google.common.collect.ImmutableList;
import forecast.ForecastMeasure;
import forecast5.ForecastDetails;
import forecast5.ForecastWrapper;
import weather.forecast.ForecastApi;
import weather.forecast.GraphType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The forecast request (ForecastModule's ForecastItem child): asks the forecast API for the station
 * (ForecastDetails: id, label as the module id, enabled as the air-quality flag, types as the graphs),
 * then dispatches the answer, stamped with the station id, as a ForecastWrapper, which {@link Received}
 * puts into the forecast list as MockForecastLoader does with its asset.
 */
public final class ForecastLoader implements RequestFactory<ImmutableList<Forecast>, ForecastDetails>
{
    public final ForecastApi forecastApi;

    public ForecastLoader(ForecastApi forecastApi)
    {
        this.forecastApi = forecastApi;
    }

    @Override
    public LoadResult<ImmutableList<Forecast>> create(final ModelDispatcher<?> dispatcher, ImmutableList<Forecast> model,
            final ForecastDetails detail, final TrackedValue<?> trackedValue)
    {
        List<GraphType> graphs = new ArrayList<>();
        for (ForecastMeasure measure : detail.types)
        {
            switch (measure)
            {
                case TEMPERATURE: graphs.add(GraphType.TEMPERATURE); break;
                case RAIN_PROBABILITY: graphs.add(GraphType.RAIN_PROBA); break;
                case RAIN_QUANTITY: graphs.add(GraphType.RAIN); break;
                case SYMBOL: graphs.add(GraphType.SYMBOL); break;
                case WIND: graphs.add(GraphType.WIND); break;
            }
        }
        // Held until the answer is in; released by either outcome.
        trackedValue.getCallbacks().acquire();
        forecastApi.getForecast(detail.id, detail.label, detail.enabled, graphs, new ResultCallback<ZonesHolder<Forecast>>()
        {
            @Override
            public void onSuccess(ZonesHolder<Forecast> result)
            {
                Forecast forecast = result.getValue();
                if (forecast != null)
                {
                    dispatcher.dispatchAll(Collections.singleton(new ForecastWrapper(forecast.toBuilder().setDeviceId(detail.id).build())),
                            trackedValue.getCallbacks());
                }
                trackedValue.getCallbacks().release();
            }

            @Override
            public boolean onError(ApiError apiError, boolean connectionError)
            {
                boolean canRetry = dispatcher.reportError(trackedValue, apiError, false);
                trackedValue.getCallbacks().release();
                return canRetry;
            }
        });
        return new LoadResult<>(model);
    }

    /** A received forecast replaces the one held for its station, and comes last. */
    public static final class Received implements RequestFactory<ImmutableList<Forecast>, ForecastWrapper>
    {
        @Override
        public LoadResult<ImmutableList<Forecast>> create(ModelDispatcher<?> dispatcher, ImmutableList<Forecast> model,
                ForecastWrapper received, TrackedValue<?> trackedValue)
        {
            ImmutableList.Builder<Forecast> builder = ImmutableList.builder();
            for (Forecast f : model)
            {
                if (! f.getDeviceId().equals(received.forecast.getDeviceId()))
                {
                    builder.add(f);
                }
            }
            builder.add(received.forecast);
            return new LoadResult<>(builder.build());
        }
    }
}
