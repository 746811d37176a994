/*
 * Specializes ActionRouter to immutable Forecast lists, adding no members of its own.
 */
package app.forecast2;

import app.dispatch2.ActionRouter;
import com.dordatix.android.forecast.model.Forecast;
import com.google.common.collect.ImmutableList;

public final class ForecastListLoader extends ActionRouter<ImmutableList<Forecast>> {
}
