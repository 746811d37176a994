package app.zonefields;

import app.json.Accessor;

/**
 * "zones_count" of a smart-zone config: the config keeps no count of its own (it is the size of its zones
 * list, which com.google.android.material.textfield.d0_2 reads back), so the parsed value is not stored.
 */
public final class ZonesCountAccessor implements Accessor {

    @Override
    public final void set(Object builder, Object value) {
        // MelreLixConfig.Builder has no count: the zones list gives it.
    }
}
