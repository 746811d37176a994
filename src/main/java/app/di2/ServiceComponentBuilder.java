/*
 * Builds a ServiceComponentImpl from the app component alone. service() only checks for null, and
 * build() needs no prior call.
 */
package app.di2;

import android.app.Service;


public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /** The service being injected; the component holds nothing of it. */
    public ServiceComponentBuilder service(Service service) {
        if (service == null) {
            throw new NullPointerException("service");
        }
        return this;
    }

    /**
     * Each call makes a new component, but all of them read from the same app component's
     * providers.
     */
    public ServiceComponentImpl build() {
        return new ServiceComponentImpl(appComponent);
    }
}
