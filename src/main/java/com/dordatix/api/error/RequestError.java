/*
 * Carries a failed request's details as a java.lang.Error: an optional AuthError, an ErrorCode
 * defaulting to UnknownError, a message and the underlying cause. Static helpers classify an
 * error. isTokenExpiredCase spots token failures. getHighLevelError folds the auth error, the
 * error code and the cause chain into one eHighLevelError, applying isNoConnectionCase to each
 * link through the recursive walk.
 */
package com.dordatix.api.error;

import com.dordatix.logger.Logger;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class RequestError extends Error {
  private AuthError authError;
  private ErrorCode errorCode = ErrorCode.UnknownError;
  /**
   * Set only by the two-argument message constructor, and message() returns it; getMessage()
   * returns the text every constructor passes to super, so the two can differ.
   */
  private String message;

  public RequestError() {
    super( "", null );
  }

  public RequestError( final String message, final ErrorCode errorDescription ) {
    super(message, null);
      this.message = message;
      this.errorCode =  errorDescription == null ? ErrorCode.UnknownError : errorDescription;
  }
  
  public RequestError( final Throwable throwable ) {
        super(  "", throwable );
  }

    public RequestError( final String message, final Throwable throwable ) {
        super( message, throwable );
    }

    public RequestError( final String message, final ErrorCode errorDescription, final Throwable throwable ) {
        super( message, throwable );
        // As in the two-argument form, a null errorDescription is stored as UnknownError.
        this.errorCode =  errorDescription == null ? ErrorCode.UnknownError : errorDescription;
    }

  public RequestError( final AuthError authError, final Throwable throwable ) {
    super( "", throwable );
    this.authError = authError;

    // An InvalidGrant auth error becomes OAuthInvalidGrant (-1); every other value, null included,
    // becomes OAuthOtherError (-2).
    this.errorCode = authError == AuthError.InvalidGrant ? ErrorCode.OAuthInvalidGrant : ErrorCode.OAuthOtherError;
  }

  public AuthError authError() {
    return authError;
  }

  public ErrorCode errorCode() {
    return errorCode;
  }
  
  public enum eHighLevelError
  {
    /*
     * The request failed for lack of a network connection.
     * */
    eNoConnection,
    
    /*
     * No devices were found for the account.
     * */
    eNoDevicesInAccount,
    
    /*
     * The token is invalid or broken.
     * */
    eInvalidOrBrokenToken,
    
    /**
     * Chosen when the error fits no specific category and its cause chain holds no network
     * failure.
     */
    eUnknownError,
    
    /**
     * Result for a null error; also the starting value in getHighLevelError.
     */
    eNoErrorsFound
  };
  
  /**
   * A non-null auth error decides alone: InvalidToken or ExpiredToken gives true, and the error
   * code is not checked. Without one, InvalidAccessToken, AccessTokenMissing or AccessTokenExpired
   * gives true. A null error gives false.
   */
  public static boolean isTokenExpiredCase( final RequestError _Error ) {
    Logger.debug("error:" + _Error);

    if( _Error != null ) {

      final AuthError cAuthError = _Error.authError();
      if( cAuthError != null )
        switch ( cAuthError ) {
          case InvalidToken:
          case ExpiredToken: {
            return true;
          }
        }
      else
        switch ( _Error.errorCode() )
        {
          case InvalidAccessToken:
          case AccessTokenMissing:
          case AccessTokenExpired:
          {
            return true;
          }
        }

    } /* if( _Error != null ) */
    
    return false;
  }
  
  /**
   * Walks the cause chain from _Ex downward and returns true at the first link isNoConnectionCase
   * accepts, so a RuntimeException wrapping an UnknownHostException counts.
   */
  public static boolean checkIsNoConnectionCaseExceptionsRecoursive( Throwable _Ex )
  {
    boolean bfound = false;
    
    if( _Ex != null )
    {
      bfound = isNoConnectionCase( _Ex );
      if( bfound == false )
      {
        // Check as wrapped error
        if( _Ex.getCause() != null )
        {
          // Check as wrapped error
          bfound = checkIsNoConnectionCaseExceptionsRecoursive( _Ex.getCause() );
        }
      }
    }
    
    return bfound;
  }
  
  public static boolean isNoConnectionCase( Throwable _Error )
  {
    boolean bfound = false;
    
    // instanceof also accepts subclasses, so any SocketException subtype counts as no connection,
    // and so do TLS handshake failures.
    if( _Error != null )
      bfound =  ( _Error instanceof UnknownHostException )   // host name could not be resolved
        || ( _Error instanceof ConnectException )            // connection to the host was refused or not routed
        || ( _Error instanceof SocketTimeoutException )      // timeout connection
        || ( _Error instanceof SocketException )             // network is down
        || ( _Error instanceof SSLHandshakeException )
      ;
    
    return bfound;
  }
  
  /* 
   * Resolves the high level error category of a request error
  */
  public static eHighLevelError getHighLevelError( RequestError _Error )
  {
    eHighLevelError reshighlevelerror = eHighLevelError.eNoErrorsFound;
    
    if( _Error != null )
    {
      final Throwable cEx = _Error.getCause();
      
      // Computed up front from the cause chain but consulted only when neither the auth error nor
      // the error code picks a category, so those take precedence over connectivity.
      boolean bIsNoConnectionException = checkIsNoConnectionCaseExceptionsRecoursive( cEx );
      // Resolve auth error
      final AuthError crequesterror = _Error.authError();
      if( crequesterror != null ) {
        
        /*
         * Platfom token errors.
         */
        {
          switch ( crequesterror )
          {
          case InvalidGrant:
            reshighlevelerror = eHighLevelError.eInvalidOrBrokenToken;
            break;
          default:
            // Token errors
            if( bIsNoConnectionException  )
              reshighlevelerror = eHighLevelError.eNoConnection;
            else if( reshighlevelerror == eHighLevelError.eNoErrorsFound ) // but not change value if already has value
              reshighlevelerror = eHighLevelError.eUnknownError;
            break;
          }
        }
      }
      else
      {
        /*
         * ErrorCode
         */
        final ErrorCode cerrorcode = _Error.errorCode();
        // Example: new RequestError(new ConnectException()) has no auth error and code
        // UnknownError, so it falls to default; its cause is a network failure, so the result is
        // eNoConnection.
        switch( cerrorcode )
        {
        case OAuthInvalidGrant: // = -1
          reshighlevelerror = eHighLevelError.eInvalidOrBrokenToken;
          break;
        case InvalidAccessToken:
          reshighlevelerror = eHighLevelError.eInvalidOrBrokenToken;
          break;
        case DeviceNotFound:
          reshighlevelerror = eHighLevelError.eNoDevicesInAccount;
          break;
        default:
            if( bIsNoConnectionException  )
              reshighlevelerror = eHighLevelError.eNoConnection;
            else if( reshighlevelerror == eHighLevelError.eNoErrorsFound ) // but not change value if already has value
              reshighlevelerror = eHighLevelError.eUnknownError;
        }
      }
    }
    
    return reshighlevelerror;
  }

  public String message() {
        return message;
    }

    /**
     * Stores the value as given, without the null-to-UnknownError mapping the constructors apply.
     */
    public void setErrorCode(final ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return  "RequestError{" +
                "throwable=" + getCause() +
                ", authError=" + authError() +
                ", errorCode=" + errorCode() +
                ", message='" + getMessage() + '\'' +
                '}';
    }
}
