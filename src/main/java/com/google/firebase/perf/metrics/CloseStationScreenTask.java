package com.google.firebase.perf.metrics;

import app.weather5.WeatherStationActivityModule;
import app.weather5.WeatherStationPresenter;

/**
 * The app's own runnable (not a Firebase class), posted on a presenter's handler.
 * Kind 2: the station whose settings screen is open is no longer in the stations store
 * (app.weather5.WeatherStationListener.refresh): the screen attached when it runs closes; with no
 * screen attached nothing happens. The other kinds that name it are not served yet.
 */
public final class CloseStationScreenTask implements Runnable {
    public final Object a;
    public final int kind;

    public CloseStationScreenTask(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                Object view = ((WeatherStationPresenter) a).getView();
                if (view != null) {
                    ((WeatherStationActivityModule) view).activity.finish();
                }
                return;
            }
            default:
                throw new IllegalStateException("CloseStationScreenTask kind " + kind + " has no job");
        }
    }
}
