/*
 * Packs two unrelated callbacks into one Runnable, chosen by kind. Kind 0 records a cancelled
 * Station install for an InstallController and finishes its current activity. Any other value asks
 * a RemoveModulePresenterImpl's dispatcher to run a home options action. payload must be of the
 * type its kind expects, or run() throws ClassCastException.
 */
package app.install2;

import app.action.CallbackTracker;
import app.analytics.installer.InstallationEvents;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;
import app.module.removal.NetworkStateListener;
import app.module.removal.RemoveModulePresenterImpl;
import app.module.removal.RetryErrorHandler;
import setup2.SetupStep;

import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;

import java.util.Collections;

public final class StationTask implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object payload;

    public /* synthetic */ StationTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InstallController installController = (InstallController) this.payload;
                installController.getClass();
                // Integer division truncates: started at 1000 ms and cancelled at 62500 ms gives
                // 61500 / 1000 = 61 seconds.
                long elapsedSeconds = (System.currentTimeMillis() - installController.startTimeMillis) / 1000;
                installController.analytics.getClass();
                InstallationEvents.trackCancelled(SetupStep.Station, elapsedSeconds);
                // With no holder, only the cancellation event is sent and nothing is finished.
                HomeItemHolder homeItemHolder = installController.currentHolder;
                if (homeItemHolder != null) {
                    ((ConfigureWifiActivity) homeItemHolder.target).finish();
                    return;
                }
                return;
            default:
                RemoveModulePresenterImpl removeModulePresenterImpl = (RemoveModulePresenterImpl) this.payload;
                ModelDispatcher modelDispatcher = removeModulePresenterImpl.actionRouter;
                modelDispatcher.getClass();
                CallbackTracker callbackTracker = new CallbackTracker();
                // Errors pass through RetryErrorHandler and completion reaches
                // NetworkStateListener, both bound to the same presenter, before the single
                // HomeOptionsAction for its module's home is dispatched.
                callbackTracker.resultFilter = new RetryErrorHandler(removeModulePresenterImpl);
                callbackTracker.setCompletionListener(new NetworkStateListener(removeModulePresenterImpl));
                modelDispatcher.dispatchAll(Collections.singleton(new HomeOptionsAction(removeModulePresenterImpl.moduleKey.homeId)), callbackTracker);
                return;
        }
    }
}
