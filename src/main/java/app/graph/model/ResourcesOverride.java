package app.graph.model;

import android.util.Pair;

/**
 * The textures the graph draws with, each as (phone drawable, tablet drawable): bars, piled bars,
 * background, surface, the no-data and no-network indicators and the progress indicator
 * (app.weather2.DashboardStateBuilder, its GraphTextures). The graph state keeps it; a
 * ResourcesOverride built without textures leaves the graph on its own.
 */
public final class ResourcesOverride {
  public final Pair<Integer, Integer> barTextures;
  public final GraphPiledBarResource piledBarTextures;
  public final Pair<Integer, Integer> backgroundTextures;
  public final Pair<Integer, Integer> surfaceTextures;
  public final Pair<Integer, Integer> noDataIndicator;
  public final Pair<Integer, Integer> noNetworkIndicator;
  public final Pair<Integer, Integer> progressIndicator;

  public ResourcesOverride() {
    this(null, null, null, null, null, null, null);
  }

  public ResourcesOverride(Pair<Integer, Integer> barTextures, GraphPiledBarResource piledBarTextures,
      Pair<Integer, Integer> backgroundTextures, Pair<Integer, Integer> surfaceTextures,
      Pair<Integer, Integer> noDataIndicator, Pair<Integer, Integer> noNetworkIndicator,
      Pair<Integer, Integer> progressIndicator) {
    this.barTextures = barTextures;
    this.piledBarTextures = piledBarTextures;
    this.backgroundTextures = backgroundTextures;
    this.surfaceTextures = surfaceTextures;
    this.noDataIndicator = noDataIndicator;
    this.noNetworkIndicator = noNetworkIndicator;
    this.progressIndicator = progressIndicator;
  }
}
