package app.installer.touchstation;

/**
 * The touch-station page's listener: the step behind the page (TouchStationBlock), which the page's buttons reach by casting it.
 */
public interface TouchStationListener {
}
