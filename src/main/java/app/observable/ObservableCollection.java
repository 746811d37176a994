package app.observable;

/**
 * Base of a store whose items are whole values of one type (ForecastSeries holds ForecastList values).
 * Its callers only build it and hand it on (app.dashboard.ForecastModule.series()).
 */
public abstract class ObservableCollection<T> {
}
