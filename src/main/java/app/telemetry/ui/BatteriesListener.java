package app.telemetry.ui;

/**
 * The batteries page's listener: the step behind the page (BatteriesBlock), which its Back reaches by casting it.
 */
public interface BatteriesListener {
}
