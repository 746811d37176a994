package app.home.query;

/**
 * Module instance that the selected-home notifier provide method (app.di3.ClientModule
 * .provideSchedulerFactory) takes as its argument and only null-checks. It holds no state.
 */
public final class HomeQuerySource {
}
