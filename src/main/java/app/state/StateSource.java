package app.state;

/**
 * What a kit (app.dashboard.KitModule) or forecast module (app.dashboard.ForecastModule) may hand
 * out as the source of its state; both answer null by default, meaning they supply none.
 */
public interface StateSource {
}
