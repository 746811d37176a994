/*
 * Implements fetchStation by dispatching a GetStationDataAction through the global dispatcher and
 * reacting to its completion. On success the presenter is told the install succeeded. Otherwise
 * the station whose id matches is looked up in the notifier's current list and shown. The
 * presenter field comes from SimpleInteractor and is checked for null in both branches, so a
 * completion that arrives after the presenter is cleared does nothing.
 */
package com.dordatix.dordatix.main.install.modules_install.interactor;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.netflux.action.stations.actions.GetStationDataAction;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.utils.tools.CollectionUtils;

public class InstallModulesInteractorImpl extends InstallModulesInteractor {

    private WSGlobalDispatcher dispatcher;
    WeatherStationsNotifier stationsNotifier;

    public InstallModulesInteractorImpl(WSGlobalDispatcher dispatcher, WeatherStationsNotifier stationsNotifier) {
        super();

        this.dispatcher = dispatcher;
        this.stationsNotifier = stationsNotifier;
    }

    @Override
    public final void fetchStation(final String stationId) {
        // The completion callback is chained onto the promise before dispatch is called, so it is
        // attached before the action is sent.
        dispatcher.promise().onCompletion(new ActionCompletion() {
            @Override
            public final void onFinished(boolean success) {
                if (success) {
                    if (presenter != null) {
                        presenter.onInstallSucceeded();
                    }
                } else {
                    if (presenter != null) {
                        // The lookup runs against whatever list the notifier holds when the action
                        // finishes. Matching is an exact, case-sensitive id().equals(stationId).
                        WeatherStation station = CollectionUtils.findFirst(stationsNotifier.get(), new CollectionUtils.CollectionSelector() {
                            @Override
                            public final boolean select(Object object) {
                                return ((WeatherStation) object).id().equals(stationId);
                            }
                        });

                        presenter.showStation(station);
                    }
                }
            }
        }).dispatch(new GetStationDataAction());
    }
}
