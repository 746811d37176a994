package app.home.model2;

/**
 * The model a forecast module keeps in the global model (see app.dashboard.ForecastModule.modelClass;
 * ForecastList is the one the forecast module uses).
 */
public interface ForecastEntity extends ExtensionData {
}
