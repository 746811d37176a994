/*
 * Declares the providers that wire the legacy netflux layer: an API client, notifiers for homes,
 * room lists, rooms and the user, and dispatchers for home and user actions. The parameter lists
 * fix the dependency order: the home notifier needs both room notifiers, the homes dispatcher
 * needs the home notifier and a home API, and the user dispatcher needs the base API and the user
 * notifier.
 */
package com.dordatix.legacy.base.netflux;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.legacy.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.legacy.base.netflux.notifier.HomeNotifier;
import com.dordatix.legacy.base.netflux.notifier.RoomListNotifier;
import com.dordatix.legacy.base.netflux.notifier.RoomNotifier;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.utils.mapper.Mapper;

@SuppressWarnings("all")
public interface BaseNetfluxModule {

    BaseApi baseApi(
        UrlBuilder urlBuilder,
        AuthManager authManager,
        HttpClient httpClient,
        Mapper mapper,
        ApplicationParameters applicationParameters
    );

    /**
     * The two room notifiers come in as arguments so that an implementation can attach them as
     * children of the home notifier.
     */
    HomeNotifier homeNotifier(
            RoomListNotifier roomListNotifier,
            RoomNotifier roomNotifier
    );

    RoomListNotifier roomListNotifier();

    RoomNotifier roomNotifier();

    HomesDispatcher homesDispatcher(
            HomeNotifier homeNotifier,
            HomeApi homeApi
    );

    UserNotifier userNotifier();

    /**
     * Handlers can reach both the API and the user notifier through this dispatcher.
     */
    UserDispatcher userDispatcher(
            BaseApi baseApi,
            UserNotifier userNotifier
    );

}
