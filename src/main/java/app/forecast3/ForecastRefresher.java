/*
 * Callback told that the whole forecast collection was reset, with no items passed.
 */
package app.forecast3;

import app.model4.Refreshable;

public interface ForecastRefresher extends Refreshable {
    void onForecastsReset();
}
