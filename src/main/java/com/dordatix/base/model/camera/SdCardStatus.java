/*
 * Memory card states, each bound to an integer code from 0 to 7 that value returns boxed; toString
 * stays the default constant name.
 */
package com.dordatix.base.model.camera;

import app.json.ValueHolder;

public enum SdCardStatus implements ValueHolder {

    UNKNOWN(0),
    ABSENT(1),
    INSERTED(2),
    FORMATTED(3),
    OK(4),
    DEFECT(5),
    INCOMPATIBLE(6),
    TOO_SMALL(7);


    public final Integer code;

    private SdCardStatus(int code) {
        this.code = code;
    }

    @Override
    public final Object value() {
        return code;
    }
}
