/*
 * Dagger members injector for WidgetConfigurationActivity. Each injectMembers call takes a fresh
 * value from the provider and writes it into the activity's interactor field through
 * injectInteractor, which works because that field is package-visible.
 */
package com.dordatix.dordatix.appwidget;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WidgetConfigurationActivity_MembersInjector implements MembersInjector<WidgetConfigurationActivity> {
    private final Provider<WidgetInteractor> interactorProvider;

    public WidgetConfigurationActivity_MembersInjector(Provider<WidgetInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WidgetConfigurationActivity> create(Provider<WidgetInteractor> interactorProvider) {
        return new WidgetConfigurationActivity_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WidgetConfigurationActivity instance) {
        injectInteractor(instance, interactorProvider.get());
    }


    public static void injectInteractor(WidgetConfigurationActivity instance, WidgetInteractor interactor) {
        instance.interactor = interactor;
    }
}
