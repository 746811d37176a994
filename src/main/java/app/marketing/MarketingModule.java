/*
 * Provides the DialogReasons router and the room-level reading list dispatcher. newRouter passes
 * its twelve collaborators straight to the DialogReasons constructor in the same order.
 * createComponent registers device and channel results on a new ReadingListCreator and routes
 * RoomRequest into managerUpdater through a finder and swapper pair. Both methods only null-check
 * their first parameter.
 */
package app.marketing;

import android.content.Context;

import app.apicache.HomeDiskCache;
import app.channel.ChannelCreator;
import app.dashboard.RouteHandler;
import app.di.DialogReasons;
import app.di.StateUtils;
import app.dispatch.CreatorDispatcher;
import app.dispatch.ReadingCreator;
import app.dispatch.ReadingListCreator;
import app.events2.LocationAction;
import app.home.query.QueryFactory;
import app.home.query.RoomFinder;
import app.home.query.RoomListSwapper;
import app.inject.Provider;
import keychain.KeyStoreManager;
import app.roomactions.RoomRequest;
import app.provider.ComponentProvider;
import app.provider2.PushRegistry;
import app.room.sync.RoomCreator;
import app.settings.DeviceSettingsStore;
import app.ui4.HomeController;

import com.dordatix.base.homeapi.HomeApi;

import java.util.List;
import java.util.Set;

import result.ChannelResult;
import result.DeviceResult;

public final class MarketingModule implements Provider {
    public static DialogReasons newRouter(StateUtils stateUtils,
                                          Context context,
                                          HomeController homeController,
                                          ComponentProvider componentProvider,
                                          HomeDiskCache homeDiskCache,
                                          PushRegistry pushRegistry,
                                          RouteHandler routeHandler,
                                          List deviceList,
                                          Set uninitializedDeviceList,
                                          CreatorDispatcher navigationDispatcher,
                                          LocationAction locationAction,
                                          KeyStoreManager keyStoreManager,
                                          DeviceSettingsStore deviceSettingsStore) {
        stateUtils.getClass();
        return new DialogReasons(context, homeController, componentProvider, homeDiskCache,
                pushRegistry, routeHandler, deviceList, uninitializedDeviceList,
                navigationDispatcher, locationAction, keyStoreManager, deviceSettingsStore);
    }

    public static ReadingListCreator createComponent(QueryFactory queryFactory,
                                                     ReadingCreator managerUpdater,
                                                     HomeApi homeApi) {
        queryFactory.getClass();
        ReadingListCreator dispatcher = new ReadingListCreator();
        // DeviceResult goes to a RoomCreator that uses the API, and ChannelResult to a
        // ChannelCreator built without arguments.
        dispatcher.register(DeviceResult.class,
                new RoomCreator(homeApi));
        dispatcher.register(ChannelResult.class,
                new ChannelCreator());
        // Unlike the two plain registrations above, this route forwards RoomRequest to
        // managerUpdater, with a RoomFinder and a RoomListSwapper as the pair.
        dispatcher.registerWithFactory(RoomRequest.class, managerUpdater,
                new RoomFinder(),
                new RoomListSwapper());
        return dispatcher;
    }
}
