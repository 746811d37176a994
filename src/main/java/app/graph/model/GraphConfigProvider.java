package app.graph.model;

/**
 * Gives the graph's look (GraphConfig): a custom one when the user chose one, else the default.
 * No custom look can be chosen in this app, so the default applies.
 */
public final class GraphConfigProvider {

  public boolean hasCustomConfig() {
    return false;
  }

  public GraphConfig customConfig() {
    return defaultConfig();
  }

  /** The builder's defaults: no background color, opaque indicator. */
  public GraphConfig defaultConfig() {
    return GraphConfig.builder().build();
  }
}
