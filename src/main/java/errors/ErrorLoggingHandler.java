/*
 * Result filter that logs every error it is given and accepts it, whatever the object and flag.
 */
package errors;

import app.action.ResultFilter;

import com.dordatix.logger.Logger;

public final class ErrorLoggingHandler implements ResultFilter {
    @Override // app.action.ResultFilter
    public final boolean accept(Object obj, Error error, boolean flag) {
        Logger.logError(error);
        return true;
    }
}
