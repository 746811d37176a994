/*
 * Serves three roles through one held object: apply calls HomeApi.getHomeUsers, onWifiEnableResult
 * drives a WifiEnabler's timers, and onTextChanged sets a CardMultilineWidget's CVC.
 */
package app.home2;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.logger.Logger;
import com.dordatix.wacmanager.ui.ProductAdapter;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.StripeEditText;

import app.api.callback.ResultCallback;
import app.jobs.BiAction;
import wifi.WifiEnabler;

public final class HomeUsersCaller implements BiAction, StripeEditText.AfterTextChangedListener,
        WifiEnabler.EnableListener, ProductAdapter.SelectionListener {
    /**
     * Cast per method to HomeApi, WifiEnabler or CardMultilineWidget, so the constructor argument
     * must match the role in use.
     */
    public final Object api;

    public HomeUsersCaller(Object api) {
        this.api = api;
    }

    @Override
    public void onWifiEnableResult(boolean result) {
        WifiEnabler enabler = (WifiEnabler) this.api;
        if (result) {
            Logger.log("Enabling wifi request performed: waiting for wifi state change.");
            // Removing pending copies first keeps one scheduled run of each task, so repeated
            // successes restart the timers instead of stacking them. The timeout fires 2000 ms and
            // the retry 10000 ms after the latest success.
            enabler.handler.removeCallbacks(enabler.enableTimeoutTask);
            enabler.handler.removeCallbacks(enabler.enableRetryTask);
            enabler.handler.postDelayed(enabler.enableTimeoutTask, 2000);
            enabler.handler.postDelayed(enabler.enableRetryTask, 10000);
            return;
        }
        // A refused request reports failure at once and schedules nothing.
        Logger.log("Enabling wifi request fail: phone refuse to satisfy the request");
        enabler.notifyFailure(1);
    }

    @Override
    public void apply(Object obj, Object obj2) {
        ((HomeApi) this.api).getHomeUsers((String) obj, (ResultCallback) obj2);
    }

    @Override
    public void onTextChanged(String newText) {
        // R8 bridge d = the widget's own CVC listener (isMaxCvc -> update brand, focus postal, onCvcComplete): re-set the field.
        ((CardMultilineWidget) this.api).setCvcCode(newText);
    }
}
