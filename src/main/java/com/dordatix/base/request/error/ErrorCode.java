/*
 * Maps numeric error codes from API responses to named constants and back. JSON integers become
 * constants through fromValue, which serves both the custom deserializer and the mapper creator,
 * while value() supplies the number when writing. Numbers with no matching constant become
 * UnknownError instead of failing.
 */
package com.dordatix.base.request.error;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

@JsonDeserialize(using = ErrorCodeDeserializer.class)
public enum ErrorCode {

    // OAuth error codes
    OAuthOtherError(-2),
    OAuthInvalidGrant(-1),

    AccessTokenMissing(1),
    InvalidAccessToken(2),
    AccessTokenExpired(3),

    InconsistencyError(4),
    ApplicationDeactivated(5),
    InvalidEmail(6),
    NothingToModify(7),
    EmailAlreadyExists(8),
    DeviceNotFound(9),
    MissingArgs(10),
    InternalError(11),
    DeviceOrSecretNoMatch(12),
    OperationForbidden(13),
    ApplicationNameAlreadyExists(14),
    NoPlacesInDevice(15),
    MgtKeyMissing(16),
    BadMgtKey(17),
    DeviceIdAlreadyExists(18),
    IpNotFound(19),
    TooManyUserWithIp(20),
    InvalidArg(21),
    ApplicationNotFound(22),
    UserNotFound(23),
    InvalidTimezone(24),
    InvalidDate(25),
    MaxUsageReached(26),
    MeasureAlreadyExists(27),

    AlreadyDeviceOwner(28),
    InvalidIp(29),
    InvalidRefreshToken(30),
    NotFound(31),
    BadPassword(32),
    ForceAssociate(33),
    ModuleAlreadyPaired(34),
    UnableToExecute(35),
    ProhibittedString(36),

    CameraNoSpaceAvailable(37),

    PasswordComplexityTooLow(38),

    TooManyConnectionFailure(39),
    InvalidEncoding(40),

    /**
     * fromValue scans in declaration order, so 30 always resolves to InvalidRefreshToken and this
     * constant is never produced from a number.
     */
    StationForecastNotAvailable(30), // same value as InvalidRefreshToken

    // http
    HttpNotFound(404),

    UnknownError(9999);

    private int value;

    ErrorCode(int value) {
        this.value = value;
    }

    @MapperCreator
    public static ErrorCode fromValue(int intValue) {
        // Linear scan over all constants where the first match wins.
        for (ErrorCode code : ErrorCode.values()) {
            if (code.value == intValue) {
                return code;
            }
        }
        return UnknownError; // if not found => return unknown error code
    }

    @MapperValue
    public final int value() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Prints the number rather than the name, so HttpNotFound shows as 404 in logs and string
        // concatenation.
        return Integer.toString(this.value);
    }
}
