/*
 * Wires the weather station state flow together. It creates a request manager, two leaf notifiers,
 * a parent notifier that gives each leaf its own part of BaseWeatherStationData, and a parent
 * dispatcher with three child dispatchers for station, forecast and HomeCoach actions.
 * getRequestManager and getWeatherStationGlobalNotifier should receive the same
 * WeatherStationsNotifier and ForecastsNotifier instances, so that one set of notifier objects is
 * shared between the manager and the notifier tree. Each child dispatcher works on one part of the
 * shared state. A reducer reads that part out, and a mapper writes the handler's result back into
 * a new BaseWeatherStationData through toBuilder, leaving every other field as it was.
 */
package com.dordatix.legacy.base.weatherstation.netflux;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.HomeCoach;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.handlers.GetForecastActionHandler;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.handlers.GetForecastReceivedActionHandler;
import com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.actions.SetHomeCoachProfileAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.handlers.SetHomeCoachProfileActionHandler;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.handlers.GetStationDataActionHandler;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.handlers.GetStationDataReceivedActionHandler;
import com.dordatix.legacy.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManagerImpl;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.ForecastsNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.netflux.dispatchers.BaseDispatcher;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.dordatix.netflux.notifiers.Notifier;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.Collection;

/**
 * Builds the weather station netflux graph: the request manager, the notifiers and the dispatcher.
 */
public class WeatherStationNetfluxDefault {

    /**
     * Returns a new WeatherStationRequestManagerImpl on each call and passes the notifiers, API
     * and time server straight into its constructor.
     */
    public WeatherStationRequestManager getRequestManager(
            final WeatherStationApi api,
            final WeatherStationsNotifier weatherStationsNotifier,
            final ForecastsNotifier forecastsNotifier,
            final TimeServer timeServer) {
        return new WeatherStationRequestManagerImpl(api, weatherStationsNotifier, forecastsNotifier, timeServer);
    }

    /**
     * Each call makes a new, separate notifier. Sharing one notifier between the request manager
     * and the parent notifier therefore depends on the caller reusing the same returned instance.
     */
    public WeatherStationsNotifier getWeatherStationNotifier() {
        return new WeatherStationsNotifier();
    }

    public ForecastsNotifier getForecastNotifier() {
        return new ForecastsNotifier();
    }

    /**
     * It returns the top level notifier.
     */
    public BaseWeatherStationNotifier getWeatherStationGlobalNotifier(
            final WeatherStationsNotifier weatherStationsNotifier,
            final ForecastsNotifier forecastsNotifier) {

        // The parent notifier works on the whole BaseWeatherStationData, and each child added
        // below is paired with a reducer that cuts out only the part that child handles.
        final BaseWeatherStationNotifier weatherStationGlobalNotifier = new BaseWeatherStationNotifier();

        // The stations child gets the immutable station list. The reducer's return type narrows
        // the declared Collection<WeatherStation> value type to ImmutableList.
        weatherStationGlobalNotifier.addChild(weatherStationsNotifier,
                new Notifier.Reducer<BaseWeatherStationData, Collection<WeatherStation>>() {
                    @Override
                    public ImmutableList<WeatherStation> reduce(final BaseWeatherStationData data) {
                        return data.weatherStations();
                    }
                });

        // The forecasts child gets the immutable map of Forecast values keyed by String, narrowed
        // from the declared Map type.
        weatherStationGlobalNotifier.addChild(forecastsNotifier,
                new Notifier.Reducer<BaseWeatherStationData, java.util.Map<String, Forecast>>() {
                    @Override
                    public ImmutableMap<String, Forecast> reduce(final BaseWeatherStationData data) {
                        return data.forecasts();
                    }
                });

        return weatherStationGlobalNotifier;
    }

    public BaseWeatherStationDispatcher getWeatherstationDispatcher(
            final BaseWeatherStationNotifier weatherStationGlobalNotifier,
            final WeatherStationApi api,
            final WeatherStationRequestManager weatherStationRequestManager) {

        // The parent dispatcher is built around the global notifier. Each child added below ties a
        // group of actions to one field of the shared data.
        final BaseWeatherStationDispatcher dispatcher = new BaseWeatherStationDispatcher(weatherStationGlobalNotifier);

        // This variable is reused for all three children. Each addChild call below takes the
        // current instance before the variable is pointed at a new SimpleDispatcher.
        SimpleDispatcher child;

        // Station actions
        child = new SimpleDispatcher<>();
        // GetStationDataAction goes to a handler backed by the request manager, while the received
        // action gets a handler created with no arguments.
        child.addActionHandler(GetStationDataAction.class, new GetStationDataActionHandler(weatherStationRequestManager));
        child.addActionHandler(GetStationDataReceivedAction.class, new GetStationDataReceivedActionHandler());

        // The station child is registered under WeatherStationBaseAction. The reducer hands the
        // handlers the current station list, and the mapper stores the list they return as the new
        // weatherStations field, copying all other fields unchanged through toBuilder.
        dispatcher.addChild(WeatherStationBaseAction.class, child,

                new BaseDispatcher.Reducer<BaseWeatherStationData, ImmutableList<WeatherStation>, WeatherStationBaseAction>() {
                    @Override
                    public ImmutableList<WeatherStation> reduce(final BaseWeatherStationData baseData,
                                                                final WeatherStationBaseAction action) {
                        return baseData.weatherStations();
                    }
                },

                new BaseDispatcher.Mapper<BaseWeatherStationData, ImmutableList<WeatherStation>, WeatherStationBaseAction>() {
                    @Override
                    public BaseWeatherStationData map(final BaseWeatherStationData baseData,
                                                      final ImmutableList<WeatherStation> result,
                                                      final WeatherStationBaseAction action) {
                        return baseData.toBuilder().weatherStations(result).build();
                    }
                });

        // Forecast actions
        child = new SimpleDispatcher<>();
        child.addActionHandler(GetForecastAction.class, new GetForecastActionHandler(weatherStationRequestManager));
        child.addActionHandler(GetForecastReceivedAction.class, new GetForecastReceivedActionHandler());

        // This child is registered under the same WeatherStationBaseAction class as the station
        // child. Its reducer and mapper read and write only the forecasts map, so a result from
        // this child never replaces the station list.
        dispatcher.addChild(WeatherStationBaseAction.class, child,

                new BaseDispatcher.Reducer<BaseWeatherStationData, ImmutableMap<String, Forecast>, WeatherStationBaseAction>() {
                    @Override
                    public ImmutableMap<String, Forecast> reduce(final BaseWeatherStationData baseData,
                                                                 final WeatherStationBaseAction action) {
                        return baseData.forecasts();
                    }
                },

                new BaseDispatcher.Mapper<BaseWeatherStationData, ImmutableMap<String, Forecast>, WeatherStationBaseAction>() {
                    @Override
                    public BaseWeatherStationData map(final BaseWeatherStationData baseData,
                                                      final ImmutableMap<String, Forecast> result,
                                                      final WeatherStationBaseAction action) {
                        return baseData.toBuilder().forecasts(result).build();
                    }
                });

        // HomeCoach actions
        child = new SimpleDispatcher<>();
        // The HomeCoach profile handler is given the API itself rather than the request manager.
        child.addActionHandler(SetHomeCoachProfileAction.class, new SetHomeCoachProfileActionHandler(api));

        // HomeCoach actions work on a single device instead of a whole list. The reducer picks
        // that device out of the station list by id, and the mapper puts the handler's result back
        // in its place.
        dispatcher.addChild(HomeCoachBaseAction.class, child,

                new BaseDispatcher.Reducer<BaseWeatherStationData, HomeCoach, HomeCoachBaseAction>() {
                    @Override
                    public HomeCoach reduce(final BaseWeatherStationData baseData,
                                            final HomeCoachBaseAction action) throws InvalidActionParametersException {
                        // findFirst takes the first station whose id equals the action's device id
                        // and whose type is DeviceType.HomeCoach, then casts it to HomeCoach.
                        // Example: with stations [A with id "a" of another type, B with id "b" of
                        // type HomeCoach], deviceId "b" returns B, and deviceId "a" matches
                        // nothing because A fails the type check.
                        final HomeCoach coach = (HomeCoach) CollectionUtils.findFirst(baseData.weatherStations(), new CollectionUtils.CollectionSelector<WeatherStation>() {
                            @Override
                            public boolean keep(final WeatherStation element) {
                                return element.id().equals(action.getDeviceId()) && element.type() == DeviceType.HomeCoach;
                            }
                        });
                        // When no HomeCoach matches, because the id is unknown or belongs to a
                        // device of another type, the action is rejected with
                        // InvalidActionParametersException and no HomeCoach is handed on.
                        if (coach == null) {
                            throw new InvalidActionParametersException("Invalid HomeCoach deviceId", action);
                        }
                        return coach;
                    }
                },

                new BaseDispatcher.Mapper<BaseWeatherStationData, HomeCoach, HomeCoachBaseAction>() {
                    @Override
                    public BaseWeatherStationData map(final BaseWeatherStationData baseData,
                                                      final HomeCoach result,
                                                      final HomeCoachBaseAction action) {
                        // Collections2.transform only gives a lazy view, so ImmutableList.copyOf
                        // below is what evaluates it into a new list. Every entry whose id equals
                        // the device id is replaced by the result, and list order and size stay
                        // the same. Only the id is compared here, without the reducer's type
                        // check. Example: [A, B] with deviceId "b" becomes [A, result].
                        final Collection<WeatherStation> coaches = Collections2.transform(baseData.weatherStations(),
                                new Function<WeatherStation, WeatherStation>() {
                                    @Override
                                    public WeatherStation apply(final WeatherStation input) {
                                        return input.id().equals(action.getDeviceId()) ? result : input;
                                    }
                                });
                        return baseData.toBuilder().weatherStations(ImmutableList.copyOf(coaches)).build();
                    }
                });

        return dispatcher;
    }

}
