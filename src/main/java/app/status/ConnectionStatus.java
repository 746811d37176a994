/*
 * Connection states, each tied to an integer code from -1 to 14. value() returns the boxed code,
 * and toString returns it as decimal text, so WEAK_SIGNAL prints "8".
 */
package app.status;

import app.json.ValueHolder;

public enum ConnectionStatus implements ValueHolder {
    /**
     * UNKNOWN uses -1 so it sits outside the numbered states.
     */
    UNKNOWN(-1),
    NO_CONFIGURATION(0),
    PENDING(1),
    UNKNOWN_ERROR(2),
    OK(3),
    PASSWORD_ERROR(4),
    NOT_FOUND(5),
    JOIN_TIMEOUT(6),
    INTERNAL_ERROR(7),
    WEAK_SIGNAL(8),
    DHCP_ERROR(9),
    DNS_ERROR(10),
    TCP_ERROR(11),
    AUTH_ERROR(12),
    ARP_ERROR(13),
    BATTERY_LOW(14);

    public final Integer code;

    ConnectionStatus(Integer code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code.toString();
    }

    @Override // app.json.ValueHolder
    public final Object value() {
        return this.code;
    }
}
