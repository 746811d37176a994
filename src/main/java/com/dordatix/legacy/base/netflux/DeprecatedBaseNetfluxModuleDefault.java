/*
 * Wires the legacy home and user state as a Dagger module that implements BaseNetfluxModule. The
 * home notifier holds a list of homes and feeds two child notifiers whose state is derived from
 * that list by reducers: rooms grouped by home id, and rooms keyed by room id. The homes
 * dispatcher handles list-level actions itself and forwards every BaseHomeAction to a per-home
 * dispatcher. There, a reducer picks the target home by id and a mapper writes the resulting home
 * back into the list. The user dispatcher pairs a handler backed by BaseApi with a received
 * handler.
 */
package com.dordatix.legacy.base.netflux;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.netflux.action.actions.home.AddHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.home.AssignDeviceAction;
import com.dordatix.legacy.base.netflux.action.actions.home.BaseHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.home.GetDataReceivedHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateDeviceAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateHomeReceivedAction;
import com.dordatix.legacy.base.netflux.action.actions.home.UpdateModuleAction;
import com.dordatix.legacy.base.netflux.action.actions.room.AddRoomHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.room.AddRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.action.actions.room.EditRoomHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.room.EditRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.action.actions.room.RemoveRoomHomeAction;
import com.dordatix.legacy.base.netflux.action.actions.room.RemoveRoomHomeReceiveAction;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserAction;
import com.dordatix.legacy.base.netflux.action.actions.user.GetUserReceivedAction;
import com.dordatix.legacy.base.netflux.action.handlers.home.AddHomeActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.home.AssignDeviceActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.home.GetDataReceivedHomeActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.home.UpdateDeviceActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.home.UpdateHomeActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.home.UpdateHomeReceivedActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.home.UpdateModuleActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.room.AddRoomHomeActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.room.AddRoomHomeReceiveActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.room.EditRoomHomeActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.room.EditRoomHomeReceiveActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.room.RemoveRoomHomeActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.room.RemoveRoomHomeReceiveActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.user.GetUserActionHandler;
import com.dordatix.legacy.base.netflux.action.handlers.user.GetUserReceivedActionHandler;
import com.dordatix.legacy.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.legacy.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.legacy.base.netflux.notifier.HomeNotifier;
import com.dordatix.legacy.base.netflux.notifier.RoomListNotifier;
import com.dordatix.legacy.base.netflux.notifier.RoomNotifier;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.request.api.HomeApi;
import com.dordatix.legacy.base.request.api.impl.DeprecatedBaseApiImpl;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.BaseDispatcher;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.dordatix.netflux.notifiers.Notifier;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.Iterator;
import java.util.Map;

import dagger.Module;
import dagger.Provides;

/**
 * None of the provider methods carries a scope annotation, and each call builds new objects from
 * the arguments it is given.
 */
@Module
public class DeprecatedBaseNetfluxModuleDefault implements BaseNetfluxModule {

    @Provides
    @Override
    public BaseApi baseApi(
            UrlBuilder urlBuilder,
            AuthManager authManager,
            HttpClient httpClient,
            Mapper mapper,
            ApplicationParameters applicationParameters) {
        // All five dependencies pass through unchanged to the concrete API implementation.
        return new DeprecatedBaseApiImpl(urlBuilder, authManager, httpClient, mapper, applicationParameters);
    }

    @Provides
    @Override
    public HomeNotifier homeNotifier(
            RoomListNotifier roomListNotifier,
            RoomNotifier roomNotifier
    ) {

        // Both children are attached before the notifier is returned, so any consumer gets it
        // fully wired.
        final HomeNotifier homeNotifier = new HomeNotifier();

        // The first child's state maps each home id to that home's room list. For example, homes
        // h1 with rooms [a, b] and h2 with [c] give {h1: [a, b], h2: [c]}. ImmutableMap.copyOf
        // rejects null keys and values.
        homeNotifier.addChild(roomListNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, ImmutableList<Room>>>() {
            @Override
            public ImmutableMap<String, ImmutableList<Room>> reduce(ImmutableList<Home> homes) {
                return ImmutableMap.copyOf(CollectionUtils.toMapSkippingNulls(homes,
                        new CollectionUtils.MapperNotNull<Home, String>() {
                            @Override
                            public String map(Home val) {
                                return val.id();
                            }
                        },
                        new CollectionUtils.MapperNotNull<Home, ImmutableList<Room>>() {
                            @Override
                            public ImmutableList<Room> map(Home val) {
                                // The home's own list object is used as the value, not a copy.
                                return val.rooms();
                            }
                        }
                ));
            }
        });

        // The second child's state is a flat map from room id to room across all homes. Any room
        // reached through a different home is looked up by its id alone.
        homeNotifier.addChild(roomNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, Room>>() {
            @Override
            public ImmutableMap<String, Room> reduce(ImmutableList<Home> homes) {

                // A builder accepts repeated keys on put and only rejects them when build runs,
                // which is why the failure is handled at the end.
                ImmutableMap.Builder<String, Room> roomsById = ImmutableMap.builder();

                // Homes are keyed by id first, so rooms are gathered in the iteration order of the
                // map that toMap returns.
                Map<String, Home> homesById = CollectionUtils.toMap(homes, new CollectionUtils.ToMapper<String, Home>() {
                    @Override
                    public String map(Home home) {
                        return home.id();
                    }
                });
                for (Home home : homesById.values()) {
                    ImmutableList<Room> rooms = home.rooms();
                    // A home whose room list is null adds no entries.
                    if (rooms != null) {
                        Iterator<Room> it = rooms.iterator();
                        while (it.hasNext()) {
                            Room room = it.next();
                            // Guava's builder throws NullPointerException for a null key or value,
                            // and the catch below does not handle that.
                            roomsById.put(room.id(), room);
                        }
                    }
                }

                // Duplicate room ids make build() throw; fall back to an empty map
                ImmutableMap<String, Room> r = ImmutableMap.of();
                // Home A with rooms r1 and r2 plus home B with r3 gives {r1, r2, r3}. If B also
                // held r1, the whole result is empty; the code does not just drop one entry.
                try {
                    r = roomsById.build();
                } catch (IllegalArgumentException e) {
                    Logger.logException(e);
                }
                return r;
            }
        });

        return homeNotifier;
    }

    @Override
    @Provides
    public RoomListNotifier roomListNotifier() {
        return new RoomListNotifier();
    }

    @Override
    @Provides
    public RoomNotifier roomNotifier() {
        return new RoomNotifier();
    }

    @Override
    @Provides
    public HomesDispatcher homesDispatcher(
            HomeNotifier homeNotifier,
            HomeApi homeApi
    ) {

        // Handlers registered directly on this dispatcher act on the whole home list: the
        // received-data action and adding a home.
        HomesDispatcher homesDispatcher = new HomesDispatcher(homeNotifier);
        homesDispatcher.addActionHandler(GetDataReceivedHomeAction.class, new GetDataReceivedHomeActionHandler());
        homesDispatcher.addActionHandler(AddHomeAction.class, new AddHomeActionHandler(homeApi));

        // This child dispatcher's state is a single Home, so each handler here sees only the home
        // that an action targets.
        SimpleDispatcher<Home> baseHomeDispatcher = new SimpleDispatcher<>();
        // Handlers built with homeApi are paired with a Received counterpart that takes no API.
        // Room removal, room addition, room edits and home updates each have such a pair.
        baseHomeDispatcher.addActionHandler(RemoveRoomHomeReceiveAction.class, new RemoveRoomHomeReceiveActionHandler());
        baseHomeDispatcher.addActionHandler(RemoveRoomHomeAction.class, new RemoveRoomHomeActionHandler(homeApi));
        baseHomeDispatcher.addActionHandler(AddRoomHomeAction.class, new AddRoomHomeActionHandler(homeApi));
        baseHomeDispatcher.addActionHandler(AddRoomHomeReceiveAction.class, new AddRoomHomeReceiveActionHandler());
        baseHomeDispatcher.addActionHandler(UpdateHomeAction.class, new UpdateHomeActionHandler(homeApi));
        baseHomeDispatcher.addActionHandler(UpdateHomeReceivedAction.class, new UpdateHomeReceivedActionHandler());
        baseHomeDispatcher.addActionHandler(AssignDeviceAction.class, new AssignDeviceActionHandler(homeApi));
        baseHomeDispatcher.addActionHandler(EditRoomHomeReceiveAction.class, new EditRoomHomeReceiveActionHandler());
        baseHomeDispatcher.addActionHandler(EditRoomHomeAction.class, new EditRoomHomeActionHandler(homeApi));
        // Device updates and module updates have a handler only for the API-backed action here.
        baseHomeDispatcher.addActionHandler(UpdateDeviceAction.class, new UpdateDeviceActionHandler(homeApi));
        baseHomeDispatcher.addActionHandler(UpdateModuleAction.class, new UpdateModuleActionHandler(homeApi));

        // Routes each BaseHomeAction to the home it targets and writes the updated home back into the list
        homesDispatcher.addChild(
                BaseHomeAction.class,
                baseHomeDispatcher,
                new BaseDispatcher.Reducer<ImmutableList<Home>, Home, BaseHomeAction>() {
                    @Override
                    public Home reduce(ImmutableList<Home> state, final BaseHomeAction action) throws InvalidActionParametersException {
                        // If several homes share an id, findFirst returns the first match in list
                        // order.
                        Home home = CollectionUtils.findFirst(state, new CollectionUtils.CollectionSelector<Home>() {
                            @Override
                            public boolean keep(Home item) {
                                return item.id().equals(action.getHomeId());
                            }
                        });

                        // An action naming an unknown home id fails here with the action attached,
                        // and no home is selected.
                        if (home == null) {
                            throw new InvalidActionParametersException("HomeId is invalid", action);
                        }

                        return home;
                    }
                },
                new BaseDispatcher.Mapper<ImmutableList<Home>, Home, BaseHomeAction>() {
                    // The mapper rebuilds the list with the same length and order, replacing each
                    // home whose id matches the action's home id. For example, [A, B, C] with an
                    // action for B becomes [A, B', C]. Unlike the reducer, it replaces every
                    // duplicate match, not just the first.
                    @Override
                    public ImmutableList<Home> map(ImmutableList<Home> state, final Home newHome, final BaseHomeAction action) {
                        // Collections2.transform returns a lazy view. Copying it fixes the result,
                        // so later reads do not run the function again against the old state.
                        return ImmutableList.copyOf(Collections2.transform(state, new Function<Home, Home>() {
                            @Override
                            public Home apply(Home input) {
                                if (input.id().equals(action.getHomeId())) {
                                    return newHome;
                                }
                                return input;
                            }
                        }));
                    }
                }
        );

        // The child is registered for BaseHomeAction, so subclasses of that action take the
        // per-home route.
        return homesDispatcher;
    }

    @Override
    @Provides
    public UserNotifier userNotifier() {
        return new UserNotifier();
    }

    @Override
    @Provides
    public UserDispatcher userDispatcher(
        BaseApi baseApi,
        UserNotifier userNotifier
    ) {
        // The notifier is bound at construction and the handlers are added afterwards, before the
        // dispatcher is returned.
        UserDispatcher userDispatcher = new UserDispatcher(userNotifier);
        // Only the fetch handler needs baseApi. The received handler is built without any
        // dependency.
        userDispatcher.addActionHandler(GetUserAction.class, new GetUserActionHandler(baseApi));
        userDispatcher.addActionHandler(GetUserReceivedAction.class, new GetUserReceivedActionHandler());
        return userDispatcher;
    }
}
