/*
 * Describes a route by its name, display title and description.
 */
package app.navigation;

public interface RouteInfo {
    String getDescription();

    String getRouteName();

    String getTitle();
}
