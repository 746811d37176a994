/*
 * A workflow block that polls home status. start reads the dispatcher and current home id, resets
 * retryCount and posts a WeatherHomeTask at once. HomeStatusCallback and RequestErrorListener
 * drive the retries through these shared fields.
 */
package app.home.status;

import android.os.Handler;

import app.dispatch2.ActionRouter;
import app.workflow.Block;
import request.keys.ServiceKeys;

public final class HomeStatusPoller extends Block {
    public int retryCount;
    public WeatherHomeTask retryTask;
    public final int maxRetries = 3;
    public final int retryDelayMs = 5000;
    /**
     * new Handler() binds to the looper of the thread that constructs this block.
     */
    public final Handler handler = new Handler();
    public ActionRouter station;
    public String stationName;

    public HomeStatusPoller() {
        addOutput(ServiceKeys.currentHomeIdKey);
        addOutput(ServiceKeys.globalDispatcherKey);
    }

    @Override // app.workflow.Block
    public final void start() {
        this.station = (ActionRouter) requireParameter(ServiceKeys.globalDispatcherKey);
        this.stationName = (String) requireParameter(ServiceKeys.currentHomeIdKey);
        this.retryCount = 0;
        this.retryTask = new WeatherHomeTask(this, 0);
        this.handler.postDelayed(this.retryTask, 0L);
    }
}
