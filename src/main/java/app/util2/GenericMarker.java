/*
 * Adds no members to Observer; only the type parameter is carried through.
 */
package app.util2;

import app.compose.animation.Observer;

public interface GenericMarker<S> extends Observer<S> {
}
