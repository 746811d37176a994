/*
 * Bundles separate callbacks. As a reducer it picks the current home out of an AccountSource. As a
 * getter it reads a ZonesHolder's ApiError schema. As a setter it stores an integer list as a
 * MelreLixConfig.Builder's ref size. The animation callback does nothing, and the int constructor
 * discards its argument, so every instance behaves the same.
 */
package app.melrelix;

import app.animation.AnimationListener;
import app.events2.UpdateAction;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.AccountSource;
import app.home.model2.Config;
import app.json.Accessor;
import app.json.FieldGetter;
import app.json.JsonKey;
import app.observable.StateNotifier;

import com.dordatix.base.model.camera.MelreLixConfig;

import java.util.Iterator;

public final class ZoneIdAccessor implements FieldGetter, Accessor, StateNotifier.Reducer, AnimationListener {
    public ZoneIdAccessor() {
    }

    // HomeFieldKeys passes a kind (2, "ref_size"); set has one use only.
    public ZoneIdAccessor(int kind) {
    }

    @Override
    public final void onAnimationFinished() {
    }

    @Override
    public final Object reduce(Object object) {
        AccountSource source = (AccountSource) object;
        int flags = UpdateAction.DEFAULT_VALUE;
        String homeId = source.getHomeId();
        Iterator iterator = source.getHomes().iterator();
        HomeData homeData;
        // Returns the home matching the current home id, otherwise a new empty one
        while (iterator.hasNext()) {
            homeData = (HomeData) iterator.next();
            // equals is called on each home's id, so the first home in iteration order whose id
            // matches wins. A duplicate id later in the list is never reached.
            if (homeData.getId().equals(homeId)) {
                return homeData;
            }
        }
        JsonKey<Boolean> flagKey = HomeData.FLAG_KEY;
        HomeDraft.Builder builder = new HomeDraft.HomeDraftBuilder();
        // The fallback has an empty id and a freshly built default Config. It is returned when the
        // list is empty or no id matches.
        builder.setId("");
        builder.config = Config.builder().build();
        homeData = builder.build();
        return homeData;
    }

    @Override
    public final Object get(Object object) {
        return ((ZonesHolder) object).schema;
    }

    @Override
    public final void set(Object key, Object value) {
        MelreLixConfig.Builder builder = (MelreLixConfig.Builder) key;
        builder.setRefSize((com.google.common.collect.ImmutableList<Integer>) value);
    }
}
