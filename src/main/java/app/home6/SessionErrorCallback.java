/*
 * Result filter that forwards each element, error and handled flag to the session's callbacks,
 * then releases one session hold. accept always returns false.
 */
package app.home6;

import app.action.ResultFilter;
import app.action.TrackedValue;

public final class SessionErrorCallback implements ResultFilter {


   public final TrackedValue session;


   public SessionErrorCallback(TrackedValue session) {
      this.session = session;
   }


   @Override
   public boolean accept(Object element, Error error, boolean handled) {
      this.session.getCallbacks().onResult(element, error, handled);
      this.session.getCallbacks().release();
      return false;
   }
}
