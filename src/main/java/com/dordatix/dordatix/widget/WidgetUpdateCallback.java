/*
 * Binds a widget configuration, a WidgetInteractorImpl and an enabled flag, so that a ResultFilter
 * callback can route each result to WidgetInteractorImpl.updateWidgetWithErrorViewCallback.
 */
package com.dordatix.dordatix.widget;

import com.dordatix.dordatix.widget.model.WidgetConfiguration;

import app.action.ResultFilter;
import com.dordatix.dordatix.appwidget.WidgetInteractorImpl;

public final class WidgetUpdateCallback implements ResultFilter {

    public final WidgetInteractorImpl interactor;

    public final WidgetConfiguration configuration;

    public final boolean enabled;

    public WidgetUpdateCallback(final WidgetInteractorImpl interactor,
                                final WidgetConfiguration configuration,
                                final boolean enabled) {
        this.configuration = configuration;
        this.interactor = interactor;
        this.enabled = enabled;
    }

    @Override
    public boolean accept(final Object data,
                          final Error error,
                          final boolean canceled) {
        // Forwards the captured values plus data, error and canceled unchanged, and returns the
        // static method's boolean. The static method takes configuration before interactor, the
        // reverse of the constructor's order.
        return WidgetInteractorImpl.updateWidgetWithErrorViewCallback(configuration,
                interactor,
                enabled,
                data,
                error,
                canceled);
    }
}
