package app.dashboard3;

/**
 * Injection entry point of the dashboard's indoor measure card (MeasureCardLayout mode 3). The card
 * has no injected members: bind only marks that the view component reached it.
 */
public interface IndoorMeasureComponent {
    void bind();
}
