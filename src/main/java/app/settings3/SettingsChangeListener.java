package app.settings3;

import java.util.LinkedHashMap;

/**
 * LinkedHashMap keeps the settings in key insertion order.
 */
public interface SettingsChangeListener {
    void onSettingsChanged(LinkedHashMap<String, String> linkedHashMap, boolean z);
}
