package app.tutorial2;

/**
 * Module instance that the tutorial manager and persistor provide methods
 * (app.di.HomeModule2.createTutorialManager, app.di.StorageModule.createTutorialPersistor) take as
 * their first argument. It holds no state.
 */
public final class TutorialModule {
}
