/*
 * Lets data callbacks be added and removed, and shows error or warning messages.
 */
package app.airquality;

public interface AirQualityListener {
    void addDataCallback(AirQualityDataCallback callback);

    void removeDataCallback(AirQualityDataCallback callback);

    void showError(String errorMessage);

    void showWarning(String warningMessage);
}
