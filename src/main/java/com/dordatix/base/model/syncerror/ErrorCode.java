/*
 * Lists the status error codes, each paired with a fixed integer that value() exposes as its
 * ValueHolder value; the integers run from 1 to 28 in declaration order.
 */
package com.dordatix.base.model.syncerror;

import app.json.ValueHolder;

public enum ErrorCode implements ValueHolder<Integer> {
    UNKNOWN(1),
    INTERNAL_ERROR(2),
    PARSER_ERROR(3),
    COMMAND_UNKNOWN_NODE(4),
    COMMAND_INVALID_PARAMS(5),
    DEVICE_UNREACHABLE(6),
    COMMAND_ERROR(7),
    BATTERY_LEVEL(8),
    SIGNATURE_ERROR(9),
    MOVEMENT_BLOCKED(10),
    WRONG_SECURITY_KEY(11),
    LIMITATION_BY_RAIN(12),
    MANUALLY_OPERATED(13),
    BUSY(14),
    UNSUPPORTED_MODULE(15),
    MODULE_LIMIT_REACHED(16),
    GATEWAY_LIMIT_REACHED(17),
    OPERATION_NOT_ALLOWED(18),
    MODULE_UNREACHABLE(19),
    SECURITY_KEY_LAST_RETRY(20),
    SECURITY_KEY_ERASED(21),
    UNHANDLED_IO_HC_ERROR(22),
    NOTHING_TO_MODIFY(23),
    WRONG_PINCODE(24),
    INVALID_THIRD_PARTY_ACCESS_TOKEN(25),
    THIRD_PARTY_MODULE_NOT_FOUND(26),
    TEMPORARILY_BANNED(27),
    COMMAND_OUTDATED(28);

    /**
     * StatusError writes this integer to a parcel and reads it back, mapping an unmatched integer
     * to UNKNOWN.
     */
    public final Integer code;

    ErrorCode(Integer code) {
        this.code = code;
    }

    @Override
    public Integer value() {
        return code;
    }
}
