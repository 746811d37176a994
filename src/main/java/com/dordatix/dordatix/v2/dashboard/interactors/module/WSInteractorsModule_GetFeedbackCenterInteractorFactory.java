/*
 * Supplies the feedback center interactor by resolving a UserNotifier and a
 * WeatherStationsNotifier on each get(). It passes them through the static provide method to
 * WSInteractorsModule.createFeedbackCenterInteractor, and a null result is rejected.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_GetFeedbackCenterInteractorFactory implements Factory<FeedbackCenterInteractor> {
    private Provider<UserNotifier> userNotifierProvider;
    private Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    public static FeedbackCenterInteractor provideFeedbackCenterInteractor(UserNotifier userNotifier, WeatherStationsNotifier weatherStationsNotifier) {
        return Preconditions.checkNotNull(WSInteractorsModule.createFeedbackCenterInteractor(userNotifier, weatherStationsNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final FeedbackCenterInteractor get() {
        // The user notifier comes first here, the reverse of the dashboard item factories that
        // take the same two types.
        return provideFeedbackCenterInteractor(this.userNotifierProvider.get(), this.weatherStationsNotifierProvider.get());
    }
}
