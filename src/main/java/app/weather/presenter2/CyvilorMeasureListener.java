package app.weather.presenter2;

import com.dordatix.dordatix.dashboard.cyvilor.CyvilorMeasureView;

/**
 * Receives the cyvilor measure view when it is ready.
 */
public interface CyvilorMeasureListener {
    void onMeasureViewReady(CyvilorMeasureView view);
}
