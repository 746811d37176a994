/*
 * Connects the forecast feature to the dispatch layer. The constructor hands a FloatStateFactory
 * to the dashboard base module and keeps the series, list loader, initializer and weather service
 * for the overrides. Base handlers attach ForecastItem children to the list loader and route the
 * home forecast action. Module handlers route the current weather request and its received result.
 */
package app.forecast;

import com.dordatix.android.forecast.action.parameter.GetHomeCurrentWeatherAction;
import com.dordatix.android.forecast.action.parameter.GetHomeCurrentWeatherReceivedAction;
import com.dordatix.android.forecast.action.parameter.GetHomeForecastAction;
import com.dordatix.android.forecast.model.ForecastList;

import app.config2.ConfigListProvider;
import app.dispatch.BaseDataCreator;
import app.dispatch.ModuleCreator;
import app.handlers.GetHomeCurrentWeatherHandler;
import app.handlers.GetHomeCurrentWeatherReceivedHandler;
import app.handlers.GetHomeForecastHandler;
import app.init.CoreModuleInitializer;
import app.lifecycle.ModuleInitializer;
import app.forecast2.ForecastListLoader;
import forecast4.ForecastLoader;
import forecast5.ForecastDetails;
import forecast5.ForecastItem;
import forecast5.ForecastWrapper;
import app.forecast3.ForecastSeries;
import install.actions.AppStateReducer;
import weather.forecast.ForecastApi;

public final class ForecastModule
	extends app.dashboard.ForecastModule<ForecastList>
{
	public final ForecastSeries api;
	public final ForecastListLoader listLoader;
	public final CoreModuleInitializer dispatcher;
	public final ForecastApi weatherService;

	public ForecastModule(
		final ForecastSeries api,
		final ForecastListLoader listLoader,
		final CoreModuleInitializer dispatcher,
		final ForecastApi weatherService)
	{
		super(new FloatStateFactory());

		this.api = api;
		this.listLoader = listLoader;
		this.dispatcher = dispatcher;
		this.weatherService = weatherService;
	}

	/**
	 * The initializer given to the constructor doubles as this module's interceptor.
	 */
	@Override
	public final ModuleInitializer
	getInterceptor()
	{
		return this.dispatcher;
	}

	/**
	 * This class registers nothing here; its registrations are in the two handler methods.
	 */
	@Override
	public final void
	register()
	{
	}

	@Override
	public final void
	registerBaseHandlers(final BaseDataCreator baseDataCreator)
	{
		// The same listLoader instance that holds ForecastItem children also receives the two
		// loader actions registered below.
		baseDataCreator.registerChild(
			ForecastItem.class,
			this.listLoader,
			new ConfigListProvider(),
			new AppStateReducer());

		baseDataCreator.registerAction(
			GetHomeForecastAction.class,
			new GetHomeForecastHandler());
		// The forecast of a station comes from the forecast API into listLoader's list.
		this.listLoader.registerAction(ForecastDetails.class, new ForecastLoader(this.weatherService));
		this.listLoader.registerAction(ForecastWrapper.class, new ForecastLoader.Received());
	}

	@Override
	public final void
	registerModuleHandlers(final ModuleCreator moduleCreator)
	{
		// The current weather handler and the forecast loader share the one weatherService passed
		// to the constructor.
		moduleCreator.registerAction(
			GetHomeCurrentWeatherAction.class,
			new GetHomeCurrentWeatherHandler(
				this.weatherService));
		moduleCreator.registerAction(
			GetHomeCurrentWeatherReceivedAction.class,
			new GetHomeCurrentWeatherReceivedHandler());
	}

	@Override
	public final ForecastSeries
	series()
	{
		return this.api;
	}
}
