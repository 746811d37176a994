/*
 * Receives settings as an insertion-ordered map from a string key to sets of row factories,
 * together with a boolean flag.
 */
package app.settings3;

import java.util.LinkedHashMap;
import java.util.Set;

public interface SettingsChangeListener {
    void onSettingsChanged(LinkedHashMap<String, Set<SettingsRowFactory>> linkedHashMap, boolean z);
}
