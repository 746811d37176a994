package app.observable;

/**
 * Base of a store whose items are whole values of one type (ForecastSeries holds ForecastList values):
 * a forecast module's update notifier (app.dashboard.ForecastModule.series()), which NetworkModule links
 * under the result collector; like ActionRunner it always notifies and its listeners rebind the model.
 */
public abstract class ObservableCollection<T> extends ActionRunner<T> {
}
