package app.userapi;

/**
 * Module instance that the user API client provide method (app.news.NewsModule.provideRepository)
 * takes as its first argument. It holds no state.
 */
public final class UserApiModule {
}
