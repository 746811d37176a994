package app.graph.model;

/**
 * Look of the graph for one theme: the background color resource and the opacity of the graph
 * indicator (1 is opaque, 0 hides it).
 */
public final class GraphConfig {
  public final int graphBackgroundColor;
  public final float graphIndicatorOpacity;

  public GraphConfig(int graphBackgroundColor, float graphIndicatorOpacity) {
    this.graphBackgroundColor = graphBackgroundColor;
    this.graphIndicatorOpacity = graphIndicatorOpacity;
  }

  public static Builder builder() {
    return new Builder();
  }

  public int graphBackgroundColor() {
    return graphBackgroundColor;
  }

  public float graphIndicatorOpacity() {
    return graphIndicatorOpacity;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof GraphConfig) {
      GraphConfig config = (GraphConfig) object;
      return graphBackgroundColor == config.graphBackgroundColor && Float.compare(graphIndicatorOpacity, config.graphIndicatorOpacity) == 0;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return ((graphBackgroundColor ^ 1000003) * 1000003) ^ Float.floatToIntBits(graphIndicatorOpacity);
  }

  /** With nothing set, the background color is 0 (none) and the indicator is opaque. */
  public static final class Builder {
    private int graphBackgroundColor = 0;
    private float graphIndicatorOpacity = 1f;

    public Builder setGraphBackgroundColor(int graphBackgroundColor) {
      this.graphBackgroundColor = graphBackgroundColor;
      return this;
    }

    public Builder setGraphIndicatorOpacity(float graphIndicatorOpacity) {
      this.graphIndicatorOpacity = graphIndicatorOpacity;
      return this;
    }

    public GraphConfig build() {
      return new GraphConfig(graphBackgroundColor, graphIndicatorOpacity);
    }
  }
}
