package com.dordatix.dordatix.appwidget;

import dagger.MembersInjector;

public final class WidgetConfigurationActivity_MembersInjector implements MembersInjector<WidgetConfigurationActivity> {

    /**
     * Writes the field directly, which is why interactor is not private.
     */
    public static void injectInteractor(WidgetConfigurationActivity instance, WidgetInteractor interactor) {
        instance.interactor = interactor;
    }
}
