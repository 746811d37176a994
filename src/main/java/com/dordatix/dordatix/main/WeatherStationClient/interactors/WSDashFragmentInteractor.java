/*
 * Contract for the dashboard item interactor. A station is chosen with setStation. Its data is
 * loaded and its routing refreshed, and finished items go to a presenter of
 * WSDashboardItemFragment.
 */
package com.dordatix.dordatix.main.WeatherStationClient.interactors;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemFragment;

public interface WSDashFragmentInteractor extends BaseInteractor<WSDashboardItemFragment> {

	interface WSDashFragmentPresenter extends BasePresenter<WSDashboardItemFragment> { }

	void setStation(String stationId, String stationKey);
	/**
	 * The implementation treats true as skipping the push token fetch on its first call.
	 */
	void refreshRouting(boolean pushOnly);
	void loadStationData();
	void stopListeningAll();
}
