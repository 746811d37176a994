package app.weather.presenter2;

import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.modules.CyvilorModule;
import com.dordatix.android.kit.weather.models.sensors.Measure;

/**
 * Receives state changes, module toggles by role, and cyvilor measures.
 */
public interface WeatherListener {
    void onStateChanged(boolean state);
    void onModuleToggled(ModuleRole role, boolean enabled);
    void onMeasure(CyvilorModule module, Measure measure);
}
