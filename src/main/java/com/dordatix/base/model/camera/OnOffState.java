/*
 * Switch states ON and OFF plus UNKNOWN, each carrying a string label that both toString and value
 * return for ValueHolder.
 */
package com.dordatix.base.model.camera;

import app.json.ValueHolder;

public enum OnOffState implements ValueHolder {

    UNKNOWN(""),

    ON("on"),
    OFF("off");


    public final String label;

    private OnOffState(String label) {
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
