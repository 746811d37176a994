package com.dordatix.base.kit.routing;

import app.action.CompletionListener;
import app.weathermap.PublicMeasuresCallback;

/**
 * Completion callback whose behaviour depends on its kind. Kind 1 (the weather map's station
 * selection, WeatherMapHandler.openDevice): the station was dispatched as the current one; the
 * map's listener is told whether that failed, and asked to close.
 */
public final class BooleanResultCallback implements CompletionListener {
    public final int kind;
    public final Object owner;
    public final Object listener;

    public BooleanResultCallback(int kind, Object owner, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(boolean failed) {
        switch (kind) {
            case 1:
                ((PublicMeasuresCallback) listener).onComplete(failed, true);
                return;
            default:
                throw new IllegalStateException("BooleanResultCallback kind " + kind);
        }
    }
}
