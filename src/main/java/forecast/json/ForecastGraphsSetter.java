/*
 * Gathers four callback roles in one class, and kind is read only by set. Kind 0 stores parsed
 * graphs on a forecast builder, which ForecastAdapter uses for forecastGraphs. Any other kind
 * stores an Integer as a sync state builder's retry count. The other callbacks ignore kind: the
 * animation callback writes one fixed log line, and resolve passes two sync states to
 * ModuleMerger.mergeDeviceWithErrors with a null third argument.
 */
package forecast.json;

import androidx.preference.Preference;
import app.animation.AnimationListener;
import app.json.Accessor;
import app.module.merge.ModuleMerger;
import app.module.merge.ModuleMerger2;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.android.forecast.model.ForecastGraphs;
import com.dordatix.logger.Logger;

public final class ForecastGraphsSetter implements Accessor, ModuleMerger2.ChildModuleResolver, AnimationListener, Preference.OnPreferenceChangeListener
{
    /**
     * ForecastAdapter passes 0, which makes set call setGraphs.
     */
    public final int kind;

    public ForecastGraphsSetter(final int kind) {
        this.kind = kind;
    }

    /** As a preference listener (kind 4) every change is accepted and stored. */
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        return true;
    }

    @Override
    public final void onAnimationFinished() {
        Logger.log("FADE IN SURFACE ANIMATION FINISHED");
    }

    @Override
    public final SyncState resolve(final SyncState syncState, final SyncState syncState2) {
        return ModuleMerger.mergeDeviceWithErrors(syncState, syncState2, null);
    }

    @Override
    public final void set(final Object o, final Object o2) {
        // The value must already be ForecastGraphs for kind 0, which is what
        // ForecastGraphsAdapter.parse returns, including its empty fallback.
        switch (this.kind) {
            case 0: {
                ((Forecast.Builder)o).setGraphs((ForecastGraphs)o2);
                return;
            }
            default: {
                ((SyncState.SyncStateBuilder)o).retryCount((Integer)o2);
                return;
            }
        }
    }
}
