package app.dashboard;

/**
 * A feature a kit adds to the app beside its kit module: the app component collects the set of
 * features next to the list of kit modules (app.news.ComposeFactories.collectItems).
 */
public interface KitFeature {
}
