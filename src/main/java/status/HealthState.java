/*
 * Device health levels serialized as their integer codes; toString and value both give the code,
 * not the constant name.
 */
package status;

import app.json.ValueHolder;

public enum HealthState implements ValueHolder {
    UNKNOWN(0x00), DEFECT(0x01), OK(0x02), WEAK(0x03);

    public final Integer code;

    HealthState(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return code.toString();
    }

    @Override
    public final Object value() {
        return code;
    }
}
