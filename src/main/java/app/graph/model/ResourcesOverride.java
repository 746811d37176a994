package app.graph.model;

/**
 * Resources the graph draws with instead of the app's own. The graph state only keeps it; no
 * resource is overridden in this app.
 */
public final class ResourcesOverride {
}
