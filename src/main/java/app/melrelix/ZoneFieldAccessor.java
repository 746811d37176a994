/*
 * An accessor whose get depends on kind: kind 0 reads a ZonesHolder's label, and any other kind
 * returns a HomeData's members. set ignores kind and always passes an ImmutableList to a
 * MelreLixConfig.Builder through setMelreLix.
 */
package app.melrelix;

import app.home.model.HomeData;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.base.model.camera.MelreLixConfig;
import com.google.common.collect.ImmutableList;

public final class ZoneFieldAccessor implements FieldGetter, Accessor {
    public final int kind;

    public ZoneFieldAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object object) {
        switch (this.kind) {
            case 0:
                return ((ZonesHolder) object).label;
            default:
                return ((HomeData) object).getMembers();
        }
    }

    @Override
    public final void set(Object key, Object value) {
        ((MelreLixConfig.Builder) key).setMelreLix((ImmutableList) value);
    }
}
