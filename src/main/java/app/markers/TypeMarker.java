package app.markers;

/**
 * An empty interface that only carries its type parameter T.
 */
public interface TypeMarker<T> {
}
