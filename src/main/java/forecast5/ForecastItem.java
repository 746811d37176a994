/*
 * Parcelable base type shared by ForecastDetails and ForecastWrapper entries.
 */
package forecast5;

import app.home.action.BaseParcelableAction;

public abstract class ForecastItem extends BaseParcelableAction {}
