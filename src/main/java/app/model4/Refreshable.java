package app.model4;

/**
 * One method, refresh(), with no arguments and no result.
 */
public interface Refreshable {
    void refresh();
}
