/*
 * Combines a reducer, a getter and a setter. reduce returns the AccountSource's current home id,
 * and get returns a MelreLixConfig's melreLix value.
 */
package app.melrelix;

import app.animation.AnimationListener;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.StateNotifier;

import com.dordatix.base.model.camera.MelreLixConfig;
import com.google.common.collect.ImmutableList;

public final class ZoneValueAccessor implements Accessor, FieldGetter, StateNotifier.Reducer, AnimationListener {
    public final int kind;

    public ZoneValueAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAnimationFinished() {
    }

    @Override
    public final Object reduce(Object object) {
        return ((AccountSource) object).getHomeId();
    }

    @Override
    public final Object get(Object object) {
        return ((MelreLixConfig) object).melreLix();
    }

    @Override
    public final void set(Object key, Object value) {
        // Kind 0 stores a Long in a ZonesHolder's timestamp; ZoneParser uses this for time_server.
        // Any other kind sets a HomeData.Builder's rooms from an ImmutableList.
        switch (this.kind) {
            case 0:
                ((ZonesHolder) key).timestamp = (Long) value;
                return;
            default:
                ((HomeData.Builder) key).setRooms((ImmutableList) value);
                return;
        }
    }
}
