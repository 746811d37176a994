/*
 * Holds the process-wide authentication objects in static fields and creates each one lazily on
 * first use, choosing the class from the configured app type: weather station, thermostat, or
 * otherwise the CM classes. configure must run before any getter, since the getters read
 * parameters.appType. While demo mode is on in a thermostat app, the user getters hand out demo
 * users instead of the regular ones. The class also keeps weakly held error-intercept listeners
 * and can clear every token at once.
 */
package com.dordatix.library.oauth;

import android.content.Context;

import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.library.oauth.interfaces.ErrorInterceptListener;
import com.dordatix.library.utils.log.log.log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The WebServiceCtrl class provides access to the authentication classes.
 */
public class WebServiceCtrl {

    public static RefreshTokenInterface refreshToken;

    static WebServiceCtrl instance;

    static NAOAuthDevice device;

    static NAOAuthUserBase user;

    static NAOAuthUserBase secondUser;

    static NAOAuthUserBase demoUser;

    static NAOAuthUserBase demoSecondUser;

    static WebServiceParameters_t parameters;

    static boolean demoMode;

    static Context context;

    /**
     * Held by weak reference so that being listed does not keep a listener alive; entries whose
     * listener was collected are purged in removeInterceptListener.
     */
    private static Set<WeakReference<ErrorInterceptListener>> listeners = new HashSet<>();

    public static void removeInterceptListener(ErrorInterceptListener pListener)
    {
        Iterator<WeakReference<ErrorInterceptListener>> iterator = listeners.iterator();
        while( iterator.hasNext() )
        {
            WeakReference<ErrorInterceptListener> it = iterator.next();
            // Matched by identity, and only the first match is removed; the second pass then drops
            // references the garbage collector has cleared.
            if( (it.get() != null) && (it.get() == pListener) )
            {
                iterator.remove();
                break;
            }
        }
        // drop references whose listener has been collected
        iterator = listeners.iterator();
        while( iterator.hasNext() )
        {
            WeakReference<ErrorInterceptListener> it = iterator.next();
            if( (it.get() == null) )
            {
                iterator.remove();
            }
        }
    }

    /**
     * Returns true if at least one listener intercepted the message.
     */
    public static boolean interceptMessage(int pError){
        // Listeners are asked in HashSet order, and the first one returning true stops the loop;
        // the error code only appears in the log line and is not given to the listener.
        for (WeakReference<ErrorInterceptListener> listenerReference : listeners) {
            ErrorInterceptListener errorInterceptListener = listenerReference.get();
            if (errorInterceptListener != null) {
                if (true == errorInterceptListener.intercept()) {
                    log.get().log("message '%d' is intercepted,", pError);
                    return true;
                }
            }
        }
        return false;
    }

    public static void configure(WebServiceParameters_t pParameters, RefreshTokenInterface pRefreshTokenInterface, Context pContext)
    {
        parameters = pParameters;
        refreshToken = pRefreshTokenInterface;
        context = pContext;
    }

    public static WebServiceParameters_t getParameters()
    {
        return parameters;
    }

    public static WebServiceCtrl getInstance()
    {
        // Created on first call; the class has only static fields, so the object itself carries no
        // state.
        if( null == instance )
            instance = new WebServiceCtrl();
        return instance;
    }

    public static NAOAuthDevice getDevice()
    {
        if (null == device)
        {
            // Weather station and thermostat apps share the base device class, and any other type
            // gets CMNAOAuthDevice. The choice is made once, so a later configure with another app
            // type leaves an existing device unchanged.
            if (parameters.appType.isWeatherStation() || parameters.appType.isThermostat())
                device = new NAOAuthDevice(null);
            else
                device = new CMNAOAuthDevice();
        }
        return device;
    }

    /** The device's service (device token, device requests): the device authentication. */
    public static NAOAuthDevice getDeviceService()
    {
        return getDevice();
    }

    /** The service of the user's requests that are not the device's. */
    public static NAOAuthUserBase getPublicService()
    {
        return getUser();
    }

    public static NAOAuthUserBase getUser()
    {
        if (demoMode)
        {
            // Only thermostat apps get a demo user; for any other type, demo mode falls through to
            // the regular user below.
            if( (null == demoUser) && parameters.appType.isThermostat())
                demoUser = new com.dordatix.library.oauth.TSNAOAuthDemoUser(context, 0);
            if (null != demoUser)
                return demoUser;
        }

        // Every user type here is built with index 0, while getSecondUser uses 2.
        if (null == user)
        {
            if( parameters.appType.isWeatherStation() )
                user = new com.dordatix.library.oauth.NAOAuthUser(0);
            else if( parameters.appType.isThermostat())
                user = new com.dordatix.library.oauth.TSNAOAuthUser(0);
            else
                user = new com.dordatix.library.oauth.CMNAOAuthUser(0);
        }
        return user;
    }

    private static NAOAuthUserBase getSecondUser()
    {
        if (demoMode)
        {
            if ((null == demoSecondUser) && parameters.appType.isThermostat())
                demoSecondUser = new TSNAOAuthDemoUser(context, 2);
            if (null != demoSecondUser)
                return demoSecondUser;
        }

        if (null == secondUser)
        {
            if( parameters.appType.isWeatherStation() )
                secondUser = new NAOAuthUser(2);
            else if( parameters.appType.isThermostat())
                secondUser = new TSNAOAuthUser(2);
            else
                secondUser = new CMNAOAuthUser(2);
        }
        return secondUser;
    }

    /**
     * Clears the tokens of the user, the device and the second user, in that order, and only then
     * leaves demo mode. So when demo mode was on, the demo users have their tokens cleared, not
     * the regular ones. Each getter creates its object first if it is missing.
     */
    public static void refreshAll()
    {
        getInstance();
        if (null != getUser())
        {
            getInstance();
            getUser().clearTokens();
        }

        getInstance();
        if( null != getDevice() )
        {
            getInstance();
            getDevice().clearTokens();
        }

        getInstance();
        if( null != getSecondUser() )
        {
            getInstance();
            getSecondUser().clearTokens();
        }

        getInstance();
        demoMode = false;
    }
}
