/*
 * Source of a request URL, used by ForecastApiClient to find its endpoint.
 */
package weather.forecast;

public interface UrlProvider {
    public abstract String getUrl();
}
