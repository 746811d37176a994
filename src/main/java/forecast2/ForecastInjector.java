/*
 * Parameterless injection hook that the forecast activity's generated component is cast to.
 */
package forecast2;

public interface ForecastInjector {
    void inject();
}
