/*
 * Camera operating modes, each tied to a string label that both toString and value return, so the
 * label is what ValueHolder exposes.
 */
package com.dordatix.base.model.camera;

import app.json.ValueHolder;

public enum  CameraMode implements ValueHolder {

    UNKNOWN(""),

    DETECT_ACTIVITY("detect_activity"),
    STREAM("stream"),
    STREAM_RECORD("stream_record"),
    OFF("off");

    public final String label;

    private CameraMode(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }

    @Override
    public final Object value() {
        return label;
    }
}
