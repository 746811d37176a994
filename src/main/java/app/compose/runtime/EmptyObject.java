/*
 * Sentinel object whose only behaviour is printing as "Empty".
 */
package app.compose.runtime;

public final class EmptyObject {
    @Override
    public final String toString() {
        return "Empty";
    }
}
