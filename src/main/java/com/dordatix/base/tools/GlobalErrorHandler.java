/*
 * Lets code register one callback for request errors, with separate entry points for ordinary and
 * fatal errors that each return a boolean.
 */
package com.dordatix.base.tools;

import com.dordatix.base.request.error.RequestError;

public interface GlobalErrorHandler {

  interface ErrorHandler {
    boolean handleError(final RequestError error);

    boolean handleFatalError(final RequestError error);
  }

  void setErrorHandler(final ErrorHandler errorHandler);

}
