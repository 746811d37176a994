/*
 * Single-method contract for binding an implementation to a given OutdoorMeasureView.
 */
package app.weather.presenter;

import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView;

public interface OutdoorViewBinder
{

    void bind(OutdoorMeasureView outdoorMeasureView);

}
