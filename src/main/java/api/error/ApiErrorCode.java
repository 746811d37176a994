/*
 * Numeric error codes returned by the API. Each constant carries an int code. value() hands it to
 * the JSON layer as a boxed Integer, and toString() renders it as decimal text. Negative codes are
 * kept for OAuth failures and 1 to 51 form the main range. A few constants reuse HTTP status
 * numbers.
 */
package api.error;

import app.json.ValueHolder;

public enum ApiErrorCode implements ValueHolder {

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
   DeviceUnreachable(41),
   RoomNotEmpty(42),
   RequiredTfa(43),
   SecurityKeyLastRetry(44),
   SecurityKeyErased(45),
   InvalidAccessTokenDevice(46),
   InvalidThirdPartyAccessToken(47),
   ThirdPartyAccessTokenExpired(48),
   TooManyRooms(49),
   NotSupported(50),
   Conflict(51),

   // Aliases
   StationForecastNotAvailable(InvalidRefreshToken.code),

   // HTTP alias codes
   ServiceUnavailable(503),
   TooManyRequests(429),
   HttpNotFound(404),

   /**
    * ErrorResponseParser passes this constant to its EnumAdapter along with the full list of
    * values.
    */
   UnknownError(9999);

   public final int code;

   ApiErrorCode(int code) {
      this.code = code;
   }

   @Override
   public final Object value() {
      return this.code;
   }

   @Override
   public final String toString() {
      // Yields the number, not the constant name; for example, DeviceOrSecretNoMatch prints as
      // "12".
      return Integer.toString(this.code);
   }
}
