/*
 * Adapts one held target to two callback interfaces: reduce treats it as a RatingSink and rebuilds
 * a module list, and onSuccess treats it as a LocationHelper.SettingsListener once location
 * settings succeed. The caller must supply a target of the type the invoked callback expects, or
 * the cast throws ClassCastException.
 */
package app.navigation2;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.dordatix.base.kit.intent.signv2.consents.ConsentsView;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import app.moduleactions.ModuleRequest;
import app.dispatch2.ModelDispatcher;
import app.home.query.RatingSink;
import app.home.query.ModuleSwapper;
import app.location2.LocationHelper;
import app.sync.SyncState;

public final class MultiCallbackAdapter implements ConsentsView.ConsentsListener, ModelDispatcher.ChildReducer,
        OnSuccessListener<LocationSettingsResponse> {

    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final Object reduce(Object parentState, Object newState, Object state) {
        RatingSink homeQuery = (RatingSink) target;
        ImmutableList oldList = (ImmutableList) parentState;
        SyncState ss = (SyncState) newState;
        ModuleRequest cc = (ModuleRequest) state;

        // Collections2.transform only gives a lazy view, so copyOf applies ModuleSwapper to every
        // element once, here, and rejects any null result.
        return ImmutableList.copyOf(Collections2.transform(oldList,
                new ModuleSwapper(homeQuery, cc, ss)));
    }

    @Override
    public final void onSuccess(LocationSettingsResponse o) {
        LocationHelper.SettingsListener l = (LocationHelper.SettingsListener) target;
        // A null target passes the cast, so this check covers it.
        if (l != null) {
            l.onSettingsReady();
        }
    }
}
