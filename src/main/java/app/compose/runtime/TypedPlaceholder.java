package app.compose.runtime;

/**
 * An empty class that only carries its type parameter P.
 */
public final class TypedPlaceholder<P> {
}
