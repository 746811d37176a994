/*
 * Dagger factory that assembles the top-level dispatcher. On each get() it pulls the notifier and
 * the four child dispatchers from their providers and creates the global dispatcher around the
 * notifier. It then registers the reset and favourite handlers, seeds an empty WSAppModel and
 * attaches each child with a reducer and mapper pair. The WSAppModel is the shared state. Each
 * child receives only its slice through its reducer, and its mapper rebuilds the model with that
 * slice replaced by the child's state. Instances come only from create().
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.legacy.base.models.user.User;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.legacy.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.action.WeatherStationBaseAction;
import com.dordatix.legacy.base.weatherstation.netflux.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.dordatix.netflux.actions.uni.AddFavoriteAction;
import com.dordatix.dordatix.netflux.actions.uni.DeleteFavoriteAction;
import com.dordatix.dordatix.netflux.actions.uni.ResetModelAction;
import com.dordatix.dordatix.netflux.actions.uni.WSApplicationStateBaseAction;
import com.dordatix.dordatix.netflux.actions.uni.handlers.AddFavoriteActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.DeleteFavoriteActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.handlers.ResetModelActionHandler;
import com.dordatix.dordatix.netflux.actions.uni.preview.PreviewStationBaseAction;
import com.dordatix.dordatix.netflux.dispatcher.ApplicationStateDispatcher;
import com.dordatix.dordatix.netflux.dispatcher.PreviewDataDispatcher;
import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.netflux.dispatchers.BaseDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSNetfluxModule_GetGlobalDispatcherFactory
    implements Factory<WSGlobalDispatcher> {
  private final WSNetfluxModule module;

  private final Provider<WSGlobalNotifier> notifierProvider;

  private final Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider;

  private final Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider;

  private final Provider<PreviewDataDispatcher> previewDataDispatcherProvider;

  private final Provider<UserDispatcher> userDispatcherProvider;

  private WSNetfluxModule_GetGlobalDispatcherFactory(
      WSNetfluxModule module,
      Provider<WSGlobalNotifier> notifierProvider,
      Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider,
      Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider,
      Provider<PreviewDataDispatcher> previewDataDispatcherProvider,
      Provider<UserDispatcher> userDispatcherProvider) {
    this.module = module;
    this.notifierProvider = notifierProvider;
    this.applicationStateDispatcherProvider = applicationStateDispatcherProvider;
    this.baseWeatherStationDispatcherProvider = baseWeatherStationDispatcherProvider;
    this.previewDataDispatcherProvider = previewDataDispatcherProvider;
    this.userDispatcherProvider = userDispatcherProvider;
  }

  /**
   * Every provider is read before the dispatcher is constructed, so a provider that throws stops
   * get() before any handler or child is registered.
   */
  @Override
  public WSGlobalDispatcher get() {
    WSGlobalNotifier notifier = notifierProvider.get();
    ApplicationStateDispatcher applicationStateDispatcher = applicationStateDispatcherProvider.get();
    BaseWeatherStationDispatcher baseWeatherStationDispatcher = baseWeatherStationDispatcherProvider.get();
    PreviewDataDispatcher previewDataDispatcher = previewDataDispatcherProvider.get();
    UserDispatcher userDispatcher = userDispatcherProvider.get();
    WSGlobalDispatcher globalDispatcher = new WSGlobalDispatcher(notifier);
    // These three action types are registered on the global dispatcher itself rather than on one
    // of its children.
    globalDispatcher.addActionHandler(ResetModelAction.class, new ResetModelActionHandler());
    globalDispatcher.addActionHandler(AddFavoriteAction.class, new AddFavoriteActionHandler());
    globalDispatcher.addActionHandler(DeleteFavoriteAction.class, new DeleteFavoriteActionHandler());
    // The state is seeded from an empty builder before any child is attached, so each child's
    // reducer has a WSAppModel to cast and read.
    globalDispatcher.setState(WSAppModel.builder().build());

    // Each child dispatcher works on its own part of the app model: the reducer
    // extracts that part, the mapper writes the child's state back.
    globalDispatcher.addChild(GetUserReceivedAction.class, userDispatcher,
        new BaseDispatcher.Reducer() {
          @Override
          public Object reduce(Object appModel, Object actionResult) {
            // Hands the user dispatcher only the user slice. The action result is not used to
            // choose the slice.
            return ((WSAppModel) appModel).user();
          }
        },
        new BaseDispatcher.Mapper() {
          @Override
          public Object map(Object appModel, Object previousChildAppModel, Object actionResult) {
            // The child's state arrives as previousChildAppModel and is cast to User, so a child
            // state of another type throws ClassCastException. Example: a model with user A and
            // station data W, plus child state user B, gives a new model with user B and W carried
            // over by toBuilder.
            User user = (User) previousChildAppModel;
            return ((WSAppModel) appModel).toBuilder().user(user).build();
          }
        });
    // The weather station child is keyed by WeatherStationBaseAction and works only on the
    // weatherStationData slice.
    globalDispatcher.addChild(WeatherStationBaseAction.class, baseWeatherStationDispatcher,
        new BaseDispatcher.Reducer() {
          @Override
          public Object reduce(Object appModel, Object actionResult) {
            return ((WSAppModel) appModel).weatherStationData();
          }
        },
        new BaseDispatcher.Mapper() {
          @Override
          public Object map(Object appModel, Object previousChildAppModel, Object actionResult) {
            // Same write-back pattern as the user child: only weatherStationData changes, and the
            // user, application state and preview data come from the current model.
            BaseWeatherStationData baseWeatherStationData = (BaseWeatherStationData) previousChildAppModel;
            return ((WSAppModel) appModel).toBuilder().weatherStationData(baseWeatherStationData).build();
          }
        });
    // The application-state child receives the applicationState slice, which the reducers in this
    // package read for routing state, selected device and preview mode.
    globalDispatcher.addChild(WSApplicationStateBaseAction.class, applicationStateDispatcher,
        new BaseDispatcher.Reducer() {
          @Override
          public Object reduce(Object appModel, Object actionResult) {
            return ((WSAppModel) appModel).applicationState();
          }
        },
        new BaseDispatcher.Mapper() {
          @Override
          public Object map(Object appModel, Object previousChildAppModel, Object actionResult) {
            // Replaces applicationState with the child's result. A child state that is not a
            // WSApplicationState throws ClassCastException here.
            WSApplicationState wsApplicationState = (WSApplicationState) previousChildAppModel;
            return ((WSAppModel) appModel).toBuilder().applicationState(wsApplicationState).build();
          }
        });
    // The preview child is keyed by PreviewStationBaseAction and owns the previewData slice, which
    // holds the station, forecast and user previews read by the preview reducers.
    globalDispatcher.addChild(PreviewStationBaseAction.class, previewDataDispatcher,
        new BaseDispatcher.Reducer() {
          @Override
          public Object reduce(Object appModel, Object actionResult) {
            return ((WSAppModel) appModel).previewData();
          }
        },
        new BaseDispatcher.Mapper() {
          @Override
          public Object map(Object appModel, Object previousChildAppModel, Object actionResult) {
            // Writes previewData back through toBuilder, leaving the other slices as they are in
            // the current model.
            PreviewData previewData = (PreviewData) previousChildAppModel;
            return ((WSAppModel) appModel).toBuilder().previewData(previewData).build();
          }
        });

    return Preconditions.checkNotNull(globalDispatcher,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The providers are stored without being called, so no dispatcher, notifier or handler exists
   * until get() runs.
   */
  public static WSNetfluxModule_GetGlobalDispatcherFactory create(
      WSNetfluxModule module,
      Provider<WSGlobalNotifier> notifierProvider,
      Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider,
      Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider,
      Provider<PreviewDataDispatcher> previewDataDispatcherProvider,
      Provider<UserDispatcher> userDispatcherProvider) {
    return new WSNetfluxModule_GetGlobalDispatcherFactory(
        module,
        notifierProvider,
        applicationStateDispatcherProvider,
        baseWeatherStationDispatcherProvider,
        previewDataDispatcherProvider,
        userDispatcherProvider
    );
  }
}
