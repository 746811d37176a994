/*
 * Component contract whose no-argument inject is called once by ForecastActivityContextListener.
 */
package forecast;

public interface ForecastActivityComponent {
    void inject();
}
