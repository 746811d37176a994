/*
 * Observable collection type fixed to ForecastList elements, adding no members.
 */
package app.forecast3;

import app.observable.ObservableCollection;

import com.dordatix.android.forecast.model.ForecastList;

public final class ForecastSeries extends ObservableCollection<ForecastList> {
}
