package app.graph.model;

/**
 * Gives the graph's look (GraphConfig): the custom (dark) one when the app is in night mode, else
 * the default (light) one. app.weather2.DashboardStateBuilder builds it for the current night mode
 * (its ConfigSelector); a provider built without it answers the builder's default GraphConfig.
 */
public final class GraphConfigProvider {

  public final boolean darkMode;
  public final GraphConfig lightConfig;
  public final GraphConfig darkConfig;

  public GraphConfigProvider() {
    this(false, null, null);
  }

  public GraphConfigProvider(boolean darkMode, GraphConfig lightConfig, GraphConfig darkConfig) {
    this.darkMode = darkMode;
    this.lightConfig = lightConfig;
    this.darkConfig = darkConfig;
  }

  public static Builder builder() {
    return new Builder();
  }

  public boolean hasCustomConfig() {
    return darkMode && darkConfig != null;
  }

  public GraphConfig customConfig() {
    return darkConfig != null ? darkConfig : defaultConfig();
  }

  /** The light config, else the builder's defaults: no background color, opaque indicator. */
  public GraphConfig defaultConfig() {
    return lightConfig != null ? lightConfig : GraphConfig.builder().build();
  }

  public static final class Builder {
    private boolean darkMode;
    private GraphConfig lightConfig;
    private GraphConfig darkConfig;

    public Builder setDarkMode(boolean darkMode) {
      this.darkMode = darkMode;
      return this;
    }

    public Builder setLightConfig(GraphConfig lightConfig) {
      this.lightConfig = lightConfig;
      return this;
    }

    public Builder setDarkConfig(GraphConfig darkConfig) {
      this.darkConfig = darkConfig;
      return this;
    }

    public GraphConfigProvider build() {
      return new GraphConfigProvider(darkMode, lightConfig, darkConfig);
    }
  }
}
