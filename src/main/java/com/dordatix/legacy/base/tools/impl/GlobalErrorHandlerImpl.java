/*
 * Passes success and failure events from API requests and from OAuth on to a list of registered
 * error handlers. The constructor hands this object to DeprecatedBaseApiImpl.addListener and
 * OAuthClient.setGlobalListener, and those callbacks then arrive here. Handlers join and leave
 * through setErrorHandler and unsetErrorHandler. One lock guards the list, so registration and
 * notification never interleave.
 */
package com.dordatix.legacy.base.tools.impl;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.oauth.OAuthClient;
import com.dordatix.auth.oauth.OAuthResponse;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.ApiListener;
import com.dordatix.legacy.base.request.api.ApiRequest;
import com.dordatix.legacy.base.request.api.impl.DeprecatedBaseApiImpl;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class GlobalErrorHandlerImpl implements AuthListener<OAuthResponse>,ApiListener,GlobalErrorHandler
{
    /**
     * Every read or write of errorHandlers holds this lock, including the whole notification loop.
     */
    private final Object lock = new Object();
    /**
     * Not final, because unsetErrorHandler swaps in a filtered copy instead of removing in place.
     */
    private List<ErrorHandler> errorHandlers = new ArrayList<ErrorHandler>();

    public GlobalErrorHandlerImpl()
    {
        DeprecatedBaseApiImpl.addListener("",this);
        OAuthClient.setGlobalListener(this);
    }

    @Override
    public void onRequestSucceed(ApiRequest request, GenericResponse genericResponse)
    {
        synchronized( lock )
        {

            for( ErrorHandler eh : errorHandlers )
            {
                if( eh != null )
                {
                    eh.onRequestSuccess();
                }
            }

        }
    }

    @Override
    public boolean onRequestFailed(ApiRequest request, RequestError error, boolean consumed) {
        synchronized( lock )
        {

            for( ErrorHandler eh : errorHandlers )
            {
                if( eh != null )
                {
                    // The flag only turns on. Once any handler returns true it stays true, and
                    // each later handler receives the current value. Example: if A returns false
                    // and B returns true, C is called with true and the method returns true.
                    consumed |= eh.onRequestFailed( request, error, consumed );
                }
            }

            return consumed;
        }
    }

    @Override
    public void onRequestBegin(ApiRequest request) {}

    @Override
    public void setErrorHandler(ErrorHandler errorHandler)
    {
        synchronized( lock )
        {
            // Duplicates are rejected by equals, so a handler registered twice is notified once
            // per event.
            if( ! errorHandlers.contains( errorHandler ) )
            {
                errorHandlers.add( errorHandler );
            }
        }
    }

    @Override
    public void unsetErrorHandler(final ErrorHandler errorHandler)
    {
        synchronized (lock){
            // Keeps every entry not equal to errorHandler, so all equal copies go at once.
            this.errorHandlers = new ArrayList<>(Collections2.filter(this.errorHandlers, new Predicate<ErrorHandler>() {
                @Override
                public boolean apply(ErrorHandler input) {
                    return input.equals(errorHandler) ? false:true;
                }
            }));
        }
    }

    @Override
    public void onSuccess(OAuthResponse oAuthResponse)
    {
        synchronized( lock )
        {

            for( ErrorHandler eh : errorHandlers )
            {
                if( eh != null )
                {
                    // An OAuth success reuses onRequestSuccess, so handlers see it the same way as
                    // an API success.
                    eh.onRequestSuccess();
                }
            }

        }
    }

    @Override
    public boolean onFailure(RequestError error, boolean consumed)
    {
        synchronized( lock )
        {

            for( ErrorHandler eh : errorHandlers )
            {
                if( eh != null )
                {
                    // This uses the same accumulation as onRequestFailed, but calls onAuthError.
                    consumed |= eh.onAuthError( error, consumed );
                }
            }

            return consumed;
        }
    }
}
