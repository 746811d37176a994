/*
 * Drives one dashboard item. It dispatches station-data and forecast actions, requests routing,
 * and listens to the station and routing notifiers. onWeatherstationUpdated caches the main
 * station and onRoutingChanged caches the routing state. When updateDone arrives with a presenter
 * set, both are merged into a WSDashboardItemFragment. The expected order is setStation, start,
 * then refreshRouting, with updateDone closing the routing cycle.
 */
package com.dordatix.dordatix.main.WeatherStationClient.interactors;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.NFWeatherstationListener;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.actions.uni.routing.GetRoutingAction;
import com.dordatix.dordatix.netflux.actions.uni.routing.ResetRoutingAction;
import com.dordatix.dordatix.netflux.models.appstate.ERoutingState;
import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;
import com.dordatix.dordatix.netflux.notifiers.NFRoutingListener;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemFragment;
import com.google.common.collect.Lists;

public class WSDashFragmentInteractorImpl implements NFWeatherstationListener, WSDashFragmentInteractor, NFRoutingListener
{

	private WSDashFragmentPresenter presenter;
	private String stationId;
	private String stationKey;
	private WeatherStationMain mainStation;
	/**
	 * Set on the first refreshRouting and never cleared, so the token refresh runs once per
	 * instance.
	 */
	boolean dataRequested = false;
	/**
	 * Stays true from refreshRouting until updateDone presents an item. Meanwhile every further
	 * refreshRouting call returns at once.
	 */
	boolean routingPending = false;
	AuthManager authManager;
	private WSGlobalDispatcher dispatcher;
	private WeatherStationsNotifier stationsNotifier;
	private RoutingUniNoCacheNotifier routingNotifier;
	final FCMRegistration fcmRegistration;
	/**
	 * After an item is presented this holds an eUnknown state rather than null, so a later
	 * updateDone presents again with that state.
	 */
	StationRoutingState routingState;

	public WSDashFragmentInteractorImpl(AuthManager authManager, WSGlobalDispatcher dispatcher,
	 WeatherStationsNotifier stationsNotifier, RoutingUniNoCacheNotifier routingNotifier,
	 FCMRegistration fcmRegistration) {
		 this.authManager = authManager;
		 this.dispatcher = dispatcher;
		 this.stationsNotifier = stationsNotifier;
		 this.routingNotifier = routingNotifier;
		 this.fcmRegistration = fcmRegistration;
	 }

	 /**
	  * With a station id, station data and forecast go out as one batch. Without one, only a
	  * station-data request with no id is sent.
	  */
	 @Override public final void loadStationData()
	 {
		 if (stationId != null)
		 {
			 dispatcher.dispatchActions(Lists.newArrayList(
				 new GetStationDataAction(stationId),
				 new GetForecastAction(stationId, stationKey)
			 ));
		 }
		 else
			 dispatcher.dispatchAction(new GetStationDataAction());
	 }

	 /**
	  * First call with force false: token refresh, then FCM token fetch, then startRoutingRequest.
	  * With force true the fetch is skipped. A failed refresh still requests routing. Later calls
	  * go straight to startRoutingRequest.
	  */
	 @Override public final void refreshRouting(final boolean force)
	 {
		 log.debug().append("requestRoutingPending").append(routingPending).append("getDataJustOneTimeCalled").append(dataRequested).print();

		 if (routingPending)
			 return;
		 routingPending = true;

		if (!dataRequested)
		{
			dataRequested = true;
			final String logTag = Log.traceTag(4);
			// The first time, refresh the auth token (and the push registration) before requesting the routing
			authManager.refreshTokenIfNeeded(new Listener() {
				@Override public void onSuccess()
				{
					log.debug().tag(logTag).append("authMgr sucess").print();
					if(force) startRoutingRequest();
					else{
						try
						{
							fcmRegistration.fetchToken(new FCMRegistrationListener()
							{
								// The error argument is ignored, so routing is requested whether
								// or not registration worked.
								@Override public void onRegistrationFinished(Error error)
								{
									log.debug().tag(logTag).append("gcm succes").print();
									startRoutingRequest();
								}
							});
						} catch(Exception e) { Log.logException(e); startRoutingRequest();}
					}
				}

				@Override public boolean onFailure(RequestError error, boolean retry)
				{
					log.debug().tag(logTag).append("authMgr fail").print();
					startRoutingRequest();
					return true;
				}
			});

		} else
			startRoutingRequest();
	}

	/**
	 * Registering the listener before dispatching lets the routing change these actions produce
	 * reach onRoutingChanged. Reset is queued ahead of Get in the same batch.
	 */
	public final void startRoutingRequest()
	{
		log.debug().print();
		routingNotifier.addListener(this);
		dispatcher.dispatchActions(Lists.newArrayList(
		new ResetRoutingAction(),
		new GetRoutingAction()));
	}

	/**
	 * Without a station id nothing is registered. Call it after setStation.
	 */
	@Override public final void start()
	{
		if (stationId != null)
			stationsNotifier.addListener(stationId, this);
	}

	@Override public final void setPresenter(BasePresenter<WSDashboardItemFragment> presenter)
	{
		this.presenter = (WSDashFragmentPresenter) presenter;
	}

	/**
	 * Leaves the routing listener in place. stopListeningAll drops both.
	 */
	@Override public final void stop()
	{
		mainStation = null;
		stationsNotifier.removeListener(this);
	}

	@Override public final void stopListeningAll()
	{
		stationsNotifier.removeListener(this);
		routingNotifier.removeListener(this);
	}

	/**
	 * Calling stop first drops the old station's listener and its cached main station. start must
	 * run again to listen for the new id.
	 */
	@Override public final void setStation(String id, String key)
	{
		stop();
		this.stationId = id;
		this.stationKey = key;
	}

	@Override public void onWeatherstationUpdated(String key, WeatherStation station)
	{
		log.debug().print();
		// Any other station, or a key that differs from its id, leaves the cached main station
		// unchanged.
		if (station != null && station instanceof WeatherStationMain && station.id().equals(key))
			mainStation = (WeatherStationMain) station;
	}

	/**
	 * When routingState or presenter is missing, only a warning is logged and routingPending stays
	 * set, which blocks later refreshRouting calls. Title and subtitle are filled only if a main
	 * station is cached.
	 */
	@Override public void updateDone()
	{
		log.debug().print();
		if (routingState != null && presenter != null)
		{
			WSDashboardItemFragment dashItem = new WSDashboardItemFragment();

			if (mainStation != null)
			{
				dashItem.selected = mainStation.newFeatureAvailable();
				dashItem.title = mainStation.stationName();
				dashItem.subtitle = mainStation.id();
			}

			dashItem.routingState = routingState;

			// Reset only after the current state has been copied into dashItem.
			routingState = StationRoutingState.builder().setRoutingState(ERoutingState.eUnknown).build();
			routingPending = false;
			if (presenter != null)
				presenter.present(dashItem);
		} else
			log.warn().append("routingState").appendValue(routingState).append("dashPresenter").appendValue(presenter)
			.append("weatherStationData").appendValue(mainStation).print();
	}

	/**
	 * Only stores the state. Nothing is presented until updateDone.
	 */
	@Override public final void onRoutingChanged(StationRoutingState routingState)
	{
		log.debug().append("routingState").append(routingState).print();
		this.routingState = routingState;
	}
}
