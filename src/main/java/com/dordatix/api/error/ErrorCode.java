/*
 * Maps the server's numeric error codes to constants; fromValue resolves a received number and
 * toString prints it. The two negative codes are what RequestError's AuthError constructor
 * assigns: -1 for an invalid grant and -2 for any other auth error.
 */
package com.dordatix.api.error;

import com.dordatix.mapper.EnumValue;

public enum ErrorCode implements EnumValue<Integer> {
    OAuthOtherError(-2),
    OAuthInvalidGrant(-1),

    AccessTokenMissing( 1 ),
    InvalidAccessToken( 2 ),
    AccessTokenExpired( 3 ),
    InconsistencyError( 4 ),
    ApplicationDeactivated( 5 ),
    InvalidEmail( 6 ),
    NothingToModify( 7 ),
    EmailAlreadyExists( 8 ),
    DeviceNotFound( 9 ),
    MissingArgs( 10 ),
    InternalError( 11 ),
    DeviceOrSecretNoMatch( 12 ),
    OperationForbidden( 13 ),
    ApplicationNameAlreadyExists( 14 ),
    NoPlacesInDevice( 15 ),
    MgtKeyMissing( 16 ),
    BadMgtKey( 17 ),
    DeviceIdAlreadyExists( 18 ),
    IpNotFound( 19 ),
    TooManyUserWithIp( 20 ),
    InvalidArg( 21 ),
    ApplicationNotFound( 22 ),
    UserNotFound( 23 ),
    InvalidTimezone( 24 ),
    InvalidDate( 25 ),
    MaxUsageReached( 26 ),
    MeasureAlreadyExists( 27 ),
    AlreadyDeviceOwner( 28 ),
    InvalidIp( 29 ),
    InvalidRefreshToken( 30 ),
    
    NotFound( 31 ), 
    BadPassword( 32 ),
    
    ForceAssociate( 33 ),

    ModuleAlreadyPaired( 34 ),

    UnableToExecute( 35 ),
    ProhibittedString( 36 ),
    CameraNoSpaceAvailable( 37 ),

    PasswordComplexityTooLow(38),

    TooManyConnectionFailure(39),

    InvalidEncoding(40),
    DeviceUnreachable(41),
    RoomNotEmpty(42),

    RequiredTfa(43),

    SecurityKeyLastRetry(44),
    SecurityKeyErased(45),

    InvalidAccessTokenDevice(46),

    InvalidThirdPartyAccessToken(47),
    ThirdPartyAccessTokenExpired(48),

    TooManyRooms(49),

    /**
     * Shares code 30 with InvalidRefreshToken, which is declared first, so fromValue(30) always
     * returns InvalidRefreshToken and this constant is reached only by direct reference.
     */
    StationForecastNotAvailable(30),
    HttpNotFound(404),

    ServiceUnavailable( 503 ),
    
    UnknownError(9999);

    private int code;

    private ErrorCode(final int code) {
        this.code = code;
    }

    /**
     * Scans in declaration order and returns the first constant whose code matches; any unlisted
     * number, e.g. 500, yields UnknownError (9999).
     */
    public static ErrorCode fromValue(final int s) {
        for (final ErrorCode e : ErrorCode.values()) {
            if (e.code == s) {
                return e;
            }
        }
        return ErrorCode.UnknownError;
    }

    public final Integer value() {
        return this.code;
    }

    /**
     * Prints the numeric code, so logging DeviceNotFound shows "9".
     */
    public final String toString() {
        return Integer.toString(this.code);
    }
}
