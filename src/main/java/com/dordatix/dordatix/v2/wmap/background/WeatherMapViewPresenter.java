/*
 * Receives the interactor's results: user station data, public square data and loading state.
 */
package com.dordatix.dordatix.v2.wmap.background;

import java.util.List;

public interface WeatherMapViewPresenter {


    void showData(WeatherMapInteractorData data);
    void showPublicData(List<PublicDataMap> data);
    void setLoading(boolean loading);

}
