/*
 * Builds the base module's service objects: HTTP-backed clients for auth, management, devices and
 * push, an auth manager, and local tools for time, error handling, storage and push registration.
 * Each static method takes its collaborators as parameters and returns a new concrete instance, so
 * the caller decides how objects are wired and how long they live. The outputs chain together: an
 * AuthClient and a MgtClient feed createAuthManager, its AuthManager feeds createGcmPushClient,
 * and that GCMPushClient plus a StorageManager feed createGcmRegistration.
 */
package com.dordatix.base;

import android.content.Context;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.AuthManagerImpl;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.device.DeviceClient;
import com.dordatix.base.request.device.DeviceUrlBuilder;
import com.dordatix.base.request.device.impl.DeviceClientImpl;
import com.dordatix.base.request.gcm.GcmNotificationDispatcher;
import com.dordatix.base.request.gcm.GcmRegistration;
import com.dordatix.base.request.gcm.api.GCMPushClient;
import com.dordatix.base.request.gcm.api.GCMPushClientImpl;
import com.dordatix.base.request.gcm.impl.GcmNotificationDispatcherImpl;
import com.dordatix.base.request.gcm.impl.GcmRegistrationImpl;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.request.mgt.impl.MgtClientImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.tools.GlobalErrorHandler;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.tools.impl.GlobalErrorHandlerImpl;
import com.dordatix.base.tools.impl.TimeServerImpl;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.tools.storage.impl.StorageManagerImpl;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

/**
 * Every method is static and reads no fields, so each result depends only on the arguments passed
 * in, and no instance is needed to call them.
 */
public class BaseModuleDefault {
    /**
     * Returns the OAuth-based implementation, passing the four arguments through unchanged and in
     * the same order.
     */
    public static AuthClient createAuthClient(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration, ApplicationParameters applicationParameters) {
        return new OAuthClient(httpClient, mapper, authConfiguration, applicationParameters);
    }

    public static MgtClient createMgtClient(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration, ApplicationParameters applicationParameters, MgtUrlBuilder urlBuilder) {
        return new MgtClientImpl(httpClient, mapper, authConfiguration, applicationParameters, urlBuilder);
    }

    public static DeviceClient createDeviceClient(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration, ApplicationParameters applicationParameters, DeviceUrlBuilder urlBuilder) {
        return new DeviceClientImpl(httpClient, mapper, authConfiguration, applicationParameters, urlBuilder);
    }

    /**
     * Unlike the other HTTP clients here, this one takes an AuthManager and a plain UrlBuilder
     * instead of an AuthConfiguration and ApplicationParameters. An auth manager must therefore
     * exist before a push client can be built.
     */
    public static GCMPushClient createGcmPushClient(HttpClient httpClient, Mapper mapper, UrlBuilder urlBuilder, AuthManager authManager) {
        return new GCMPushClientImpl(httpClient, mapper, urlBuilder, authManager);
    }

    public static AuthManager createAuthManager(MgtClient mgtClient, AuthClient authClient, AuthConfiguration authConfiguration) {
        // The implementation's constructor takes the auth client before the management client,
        // which is the reverse of this method's parameter order. Only the refresh-token store is
        // taken from the configuration, and it is read once, at creation time.
        return new AuthManagerImpl(authClient, mgtClient, authConfiguration.getRefreshTokenStore());
    }

    public static TimeServer createTimeServer() {
        return new TimeServerImpl();
    }

    public static GlobalErrorHandler createGlobalErrorHandler() {
        return new GlobalErrorHandlerImpl();
    }

    /**
     * Takes an Android Context, as the push registration and notification dispatcher do; none of
     * these three can be built without one.
     */
    public static StorageManager createStorageManager(Context context) {
        return new StorageManagerImpl(context);
    }

    /**
     * Needs a finished push client and storage manager, so both must be created before the
     * registration object.
     */
    public static GcmRegistration createGcmRegistration(GCMPushClient gcmClient, StorageManager storageManager, ApplicationParameters applicationParameters, Context context) {
        return new GcmRegistrationImpl(gcmClient, storageManager, applicationParameters, context);
    }

    public static GcmNotificationDispatcher createGcmNotificationDispatcher(Context context) {
        return new GcmNotificationDispatcherImpl(context);
    }
}
