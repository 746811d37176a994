/*
 * Passes request and auth errors to an ErrorHandler that is supplied later through
 * setErrorHandler. The constructor registers the instance with BaseApiImpl as an API listener and
 * with OAuthClient as the global auth listener. Success and auth start and end callbacks do
 * nothing. Only the two error callbacks act, and both return false until a handler is set. Auth
 * errors are filtered by their global flag, while API errors are always treated as fatal.
 */
package com.dordatix.base.tools.impl;

import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.GlobalErrorHandler;

/**
 * Request and auth listener forwarding errors to a global error handler
 */
public class GlobalErrorHandlerImpl implements ApiListener, AuthListener, GlobalErrorHandler
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Variables
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    private ErrorHandler errorHandler = null;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Constructors
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public GlobalErrorHandlerImpl()
    {
        // Registration happens in the constructor, so errors can reach this object before any
        // handler is set. Those errors get false back.
        BaseApiImpl.addListener("", this);
        OAuthClient.setGlobalListener(this);
    }

    @Override
    public final void onSuccess(Object bundle)
    {
    }

    @Override
    public final void onAuthStart()
    {
    }

    @Override
    public final void onAuthEnd()
    {
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //Error handling
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean onAuthError(RequestError requestError, boolean globalError)
    {
        // Only non-global auth errors are forwarded. For example, onAuthError(err, true) returns
        // false even when a handler is set, and onAuthError(err, false) returns whatever
        // handleError returns.
        if (!globalError && this.errorHandler != null)
        {
            return this.errorHandler.handleError(requestError);
        }
        return false;
    }

    @Override
    public final void setErrorHandler(ErrorHandler errorHandler)
    {
        // Takes effect for the next error. Passing null makes both error callbacks return false
        // again.
        this.errorHandler = errorHandler;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    //ApiListener
    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean onError(RequestError requestError, boolean globalError)
    {
        // Unlike onAuthError, this ignores the globalError flag. Every API error goes to
        // handleFatalError once a handler is set.
        if (this.errorHandler != null)
        {
            return this.errorHandler.handleFatalError(requestError);
        }
        return false;
    }
}
