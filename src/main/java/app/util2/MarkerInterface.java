/*
 * Adds nothing beyond the StationObserverImpl it extends.
 */
package app.util2;

public interface MarkerInterface extends StationObserverImpl {
}
