/*
 * Builds the state graph for homes, rooms, modules, scenarios and the user as two trees: a
 * dispatcher tree that routes actions to handlers and rewrites immutable state, and a notifier
 * tree that splits the home list into keyed views. Dispatchers nest from BaseData down to a single
 * module. Each addChild pairs a reducer, which picks the child's slice out of the parent state,
 * with a mapper, which writes the child's new slice back into a rebuilt parent. Each notifier
 * child gets a reducer that derives its value from the full home list held by HomeNotifier. The
 * factory keeps no state, so the caller must build leaves first and pass the same instances along:
 * roomDispatcher and moduleDispatcher before their list dispatchers, and homeDispatcher before
 * homesDispatcher, which attaches children to it.
 */
package com.dordatix.base.netflux;

import android.content.Context;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.handlers.AssociateDeviceHandler;
import com.dordatix.base.netflux.actions.handlers.RemoveAsyncErrorFromModuleHandler;
import com.dordatix.base.netflux.actions.handlers.SetHomeConfigsHandler;
import com.dordatix.base.netflux.actions.handlers.SetHomeDataHandler;
import com.dordatix.base.netflux.actions.handlers.SetHomeStatusHandler;
import com.dordatix.base.netflux.actions.handlers.UpdateBaseDataHandler;
import com.dordatix.base.netflux.actions.handlers.UpdateHomeStatusHandler;
import com.dordatix.base.netflux.actions.handlers.homes.CreateHomeHandler;
import com.dordatix.base.netflux.actions.handlers.homes.CreateHomeReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.AssignDeviceHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.ChangeHomeNameHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.GetScenariosHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.GetScenariosReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.PerformScenarioHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.PlaceModuleInRoomHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.PlaceModuleInRoomReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.RemoveDeviceFromHomeHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.RemoveModuleFromRoomHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.RemoveModuleFromRoomReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.SetScenarioHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.SetThermModeHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateHomeAsyncHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateHomeConfigHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateHomeDataHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateHomePlaceHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateHomeSyncHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateScenariosHandler;
import com.dordatix.base.netflux.actions.handlers.homes.home.UpdateScenariosReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.ChangeDeviceNameHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.ChangeModuleNameHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.IdentifyHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.RefreshReachabilityStatusHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.ResetModuleHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.UpdateModuleAsyncHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.UpdateModuleDataHandler;
import com.dordatix.base.netflux.actions.handlers.homes.modules.module.UpdateModuleSyncHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.CreateRoomHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.CreateRoomReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.DeleteRoomHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.DeleteRoomReceivedHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.room.ChangeRoomConfigHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.room.UpdateRoomAsyncHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.room.UpdateRoomDataHandler;
import com.dordatix.base.netflux.actions.handlers.homes.rooms.room.UpdateRoomSyncHandler;
import com.dordatix.base.netflux.actions.handlers.state.SelectHomeHandler;
import com.dordatix.base.netflux.actions.handlers.user.GetUserReceivedActionHandler;
import com.dordatix.base.netflux.actions.handlers.user.RemoveUserAccessFromHomeHandler;
import com.dordatix.base.netflux.actions.parameters.AssociateDeviceAction;
import com.dordatix.base.netflux.actions.parameters.RemoveAsyncErrorFromModuleAction;
import com.dordatix.base.netflux.actions.parameters.SetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.SetHomeDataAction;
import com.dordatix.base.netflux.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.netflux.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.homes.BaseHomesAction;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PerformScenarioAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveDeviceFromHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveUserAccessFromHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.SetScenarioAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.SetThermModeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomePlaceAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.BaseModulesAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.IdentifyAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.RefreshReachabilityStatusAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ResetModuleAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.UpdateModuleSyncAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.BaseRoomsAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.BaseRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomDataAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomSyncAction;
import com.dordatix.base.netflux.actions.parameters.state.SelectHomeAction;
import com.dordatix.base.netflux.actions.parameters.user.BaseUserAction;
import com.dordatix.base.netflux.actions.parameters.user.GetUserReceivedAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.HomeBridgeListNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.ModulesNotifier;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomModuleListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.base.netflux.notifier.ScenarioKey;
import com.dordatix.base.netflux.notifier.ScenarioListNotifier;
import com.dordatix.base.netflux.notifier.ScenarioNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.netflux.dispatchers.BaseDispatcher;
import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.dordatix.netflux.notifiers.Notifier;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.dordatix.storage.StorageManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Every method returns a freshly built object and the class has no fields. Sharing one notifier or
 * dispatcher between several parents therefore depends entirely on the caller passing the same
 * instance into each method that takes it.
 */
public class BaseNetfluxModuleDefault implements BaseNetfluxModule {

    /**
     * Hands the four child notifiers unchanged to the BaseDataNotifier constructor; unlike
     * homeNotifier, no reducers are attached to them in this class.
     */
    @Override
    public BaseDataNotifier baseDataNotifier(final UserNotifier userNotifier, final HomeNotifier homeNotifier,
                                             final SelectedHomeNotifier selectedHomeNotifier, final CurrentHomeNotifier currentHomeNotifier) {
        return new BaseDataNotifier(userNotifier, homeNotifier, selectedHomeNotifier, currentHomeNotifier);
    }

    /**
     * Creates the HomeNotifier and attaches eight child notifiers, each with a reducer that
     * recomputes that child's value from the whole ImmutableList of homes. Nothing is narrowed to
     * a selected home, so every child map covers all homes at once.
     */
    @Override
    public HomeNotifier homeNotifier(final RoomListNotifier roomListNotifier, final RoomNotifier roomNotifier,
                                     final ScenarioListNotifier scenarioListNotifier, final ScenarioNotifier scenarioNotifier, final ModuleNotifier moduleNotifier,
                                     final ModulesNotifier modulesnotifier, final RoomModuleListNotifier roomModuleListNotifier, final HomeBridgeListNotifier bridgeListNotifier) {
        final HomeNotifier notifier = new HomeNotifier();

        // Maps each home id to its room list. For example, homes h1 with rooms [r1, r2] and h2
        // with [r3] give {h1: [r1, r2], h2: [r3]}.
        notifier.addChild(roomListNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, ImmutableList<Room>>>() {
            @Override
            public ImmutableMap<String, ImmutableList<Room>> reduce(ImmutableList<Home> homes) {
                // ImmutableMap.copyOf turns the map built by CollectionUtils.toMap from the two
                // mappers into an immutable snapshot. Guava immutable maps hold no null keys or
                // values, so copyOf throws NullPointerException if toMap leaves one in.
                return ImmutableMap.copyOf(CollectionUtils.toMap(homes, new CollectionUtils.MapperNotNull<Home, String>() {
                    @Override
                    public String map(Home home) {
                        return home.id();
                    }
                }, new CollectionUtils.MapperNotNull<Home, ImmutableList<Room>>() {
                    @Override
                    public ImmutableList<Room> map(Home home) {
                        return home.roomList();
                    }
                }));
            }
        });

        // Flattens all rooms into one map keyed by home id plus room id, so a room can be looked
        // up without first finding its home. For h1 with [r1, r2] and h2 with a null room list,
        // the result is {(h1,r1): r1, (h1,r2): r2}, and h2 adds nothing.
        notifier.addChild(roomNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<RoomKey, Room>>() {
            @Override
            public ImmutableMap<RoomKey, Room> reduce(ImmutableList<Home> homes) {
                final ImmutableMap.Builder<RoomKey, Room> builder = ImmutableMap.builder();
                // Homes are visited in list order, and the Guava builder keeps insertion order, so
                // the resulting map iterates home by home.
                for (Home home : homes) {
                    final ImmutableList<Room> roomList = home.roomList();
                    if (roomList != null) {
                        for (Room room : roomList) {
                            // ImmutableMap.Builder.build throws IllegalArgumentException when the
                            // same key is put twice, so two rooms sharing an id inside one home
                            // make this reduce fail. The same room id in different homes is fine
                            // because the home id is part of the key.
                            builder.put(new RoomKey(home.id(), room.id()), room);
                        }
                    }
                }
                return builder.build();
            }
        });

        // Same shape as the room-list reducer above, but it yields one scenario list per home id.
        notifier.addChild(scenarioListNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, ImmutableList<HomeScenario>>>() {
            @Override
            public ImmutableMap<String, ImmutableList<HomeScenario>> reduce(ImmutableList<Home> homes) {
                return ImmutableMap.copyOf(CollectionUtils.toMap(homes, new CollectionUtils.MapperNotNull<Home, String>() {
                    @Override
                    public String map(Home home) {
                        return home.id();
                    }
                }, new CollectionUtils.MapperNotNull<Home, ImmutableList<HomeScenario>>() {
                    @Override
                    public ImmutableList<HomeScenario> map(Home home) {
                        return home.scenarioList();
                    }
                }));
            }
        });

        // Flattens scenarios into a map keyed by home id plus scenarioId(), skipping homes whose
        // scenario list is null. A scenario id repeated within one home makes build throw
        // IllegalArgumentException.
        notifier.addChild(scenarioNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<ScenarioKey, HomeScenario>>() {
            @Override
            public ImmutableMap<ScenarioKey, HomeScenario> reduce(ImmutableList<Home> homes) {
                final ImmutableMap.Builder<ScenarioKey, HomeScenario> builder = ImmutableMap.builder();
                for (Home home : homes) {
                    final ImmutableList<HomeScenario> scenarioList = home.scenarioList();
                    if (scenarioList != null) {
                        for (HomeScenario homeScenario : scenarioList) {
                            builder.put(new ScenarioKey(home.id(), homeScenario.scenarioId()), homeScenario);
                        }
                    }
                }
                return builder.build();
            }
        });

        // Flattens every home's modules into a map keyed by home id plus module id. Homes with a
        // null module list add no entries, and a module id repeated within one home makes build
        // throw.
        notifier.addChild(moduleNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<ModuleKey, com.dordatix.base.model.module.Module>>() {
            @Override
            public ImmutableMap<ModuleKey, com.dordatix.base.model.module.Module> reduce(final ImmutableList<Home> homes) {
                final ImmutableMap.Builder<ModuleKey, com.dordatix.base.model.module.Module> builder = ImmutableMap.builder();
                for (Home home : homes) {
                    final ImmutableList<com.dordatix.base.model.module.Module> moduleList = home.moduleList();
                    if (moduleList != null) {
                        for (com.dordatix.base.model.module.Module module : moduleList) {
                            builder.put(new ModuleKey(home.id(), module.id()), module);
                        }
                    }
                }
                return builder.build();
            }
        });

        // Uses the shared modulesByHomeId reducer, which keeps whole module lists per home; see
        // that method for how homes without modules are treated.
        notifier.addChild(modulesnotifier, modulesByHomeId());

        // Groups modules by the room they are placed in, keyed by home id plus room id. Every room
        // of every home gets an entry, and a room with no modules gets an empty list.
        notifier.addChild(roomModuleListNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<RoomKey, ImmutableList<com.dordatix.base.model.module.Module>>>() {
            @Override
            public ImmutableMap<RoomKey, ImmutableList<com.dordatix.base.model.module.Module>> reduce(ImmutableList<Home> homes) {
                final ImmutableMap.Builder<RoomKey, ImmutableList<com.dordatix.base.model.module.Module>> builder = ImmutableMap.builder();
                for (final Home home : homes) {
                    final ImmutableList<com.dordatix.base.model.module.Module> moduleList = home.moduleList();
                    final ImmutableList<Room> roomList = home.roomList();

                    // A home with a null room list contributes no entries even if it has modules.
                    // A module whose roomId matches none of the home's rooms appears under no key.
                    if (roomList != null) {
                        for (Room room : roomList) {
                            final String roomId = room.id();
                            // A fresh list is made for each room because filterInto is handed this
                            // list as its target. Reusing one list across rooms would carry
                            // modules from earlier rooms into later entries.
                            final List<com.dordatix.base.model.module.Module> tmpList = new LinkedList<>();
                            // With a null module list the filter is skipped and the room still
                            // gets an entry, holding an empty list.
                            if (moduleList != null) {
                                CollectionUtils.filterInto(moduleList, tmpList, new CollectionUtils.CollectionSelector<com.dordatix.base.model.module.Module>() {
                                    @Override
                                    public boolean keep(com.dordatix.base.model.module.Module o) {
                                        // Calling equals on the room id rather than on o.roomId()
                                        // means a module with a null room id simply matches no
                                        // room; equals(null) returns false instead of throwing.
                                        return roomId.equals(o.roomId());
                                    }
                                });
                            }
                            // Example: home h1 with rooms r1 and r2 and modules m1 in r1, m2 in r1
                            // and m3 with no room yields {(h1,r1): [m1, m2], (h1,r2): []}, and m3
                            // is left out.
                            builder.put(new RoomKey(home.id(), roomId), ImmutableList.copyOf(tmpList));
                        }
                    }
                }
                return builder.build();
            }
        });

        // Lists, per home id, the modules whose type reports isBridgeType(). Unlike
        // modulesByHomeId, every home gets an entry, so a home with no modules or a null module
        // list maps to an empty list rather than being absent.
        notifier.addChild(bridgeListNotifier, new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, ImmutableList<com.dordatix.base.model.module.Module>>>() {
            @Override
            public ImmutableMap<String, ImmutableList<com.dordatix.base.model.module.Module>> reduce(ImmutableList<Home> homes) {
                final ImmutableMap.Builder<String, ImmutableList<com.dordatix.base.model.module.Module>> builder = ImmutableMap.builder();
                for (final Home home : homes) {
                    final ImmutableList<com.dordatix.base.model.module.Module> moduleList = home.moduleList();
                    final String homeId = home.id();
                    final List<com.dordatix.base.model.module.Module> tmpList = new LinkedList<>();
                    if (moduleList != null) {
                        CollectionUtils.filterInto(moduleList, tmpList, new CollectionUtils.CollectionSelector<com.dordatix.base.model.module.Module>() {
                            @Override
                            public boolean keep(com.dordatix.base.model.module.Module o) {
                                // A module with no type is never counted as a bridge. The null
                                // check must come first because isBridgeType() is called on the
                                // type object itself.
                                final ModuleType type = o.type();
                                return type != null && type.isBridgeType();
                            }
                        });
                    }
                    // For h1 with modules [m1 bridge, m2 non-bridge] and h2 with a null module
                    // list, the map becomes {h1: [m1], h2: []}. Two homes with the same id make
                    // build throw IllegalArgumentException.
                    builder.put(homeId, ImmutableList.copyOf(tmpList));

                }
                return builder.build();
            }
        });

        return notifier;
    }

    /**
     * Plain factory for the notifier that receives per-home module lists from modulesByHomeId once
     * homeNotifier attaches it.
     */
    public ModulesNotifier modulesNotifier() {
        return new ModulesNotifier();
    }

    /**
     * The room list notifier takes the RoomFilterManager produced by roomFilterManager(Context),
     * so that factory has to run first.
     */
    @Override
    public RoomListNotifier roomListNotifier(RoomFilterManager roomFilterManager) {
        return new RoomListNotifier(roomFilterManager);
    }

    @Override
    public RoomNotifier roomNotifier() {
        return new RoomNotifier();
    }

    @Override
    public ScenarioListNotifier scenarioListNotifier() {
        return new ScenarioListNotifier();
    }

    @Override
    public ScenarioNotifier scenarioNotifier() {
        return new ScenarioNotifier();
    }

    @Override
    public ModuleNotifier moduleNotifier() {
        return new ModuleNotifier();
    }

    @Override
    public RoomModuleListNotifier roomModuleListNotifier() {
        return new RoomModuleListNotifier();
    }

    @Override
    public HomeBridgeListNotifier homeBridgeListNotifier() {
        return new HomeBridgeListNotifier();
    }

    /**
     * Builds the root dispatcher over BaseData. Four action types are handled at this level. User
     * actions are delegated to the user dispatcher and home-list actions to the homes dispatcher;
     * each works on its slice of BaseData, which is then written back through toBuilder().
     */
    @Override
    public BaseDataDispatcher baseDataDispatcher(final BaseDataNotifier baseDataNotifier, final HomeApi api,
                                                 final HomesDispatcher homesDispatcher,
                                                 final UserDispatcher userDispatcher,
                                                 final StorageManager storageManager,
                                                 final SelectedHomeNotifier selectedHomeNotifier) {
        // Within this class, only the root dispatcher is built with baseDataNotifier. The homes
        // and user dispatchers get homeNotifier and userNotifier in their own factory methods.
        final BaseDataDispatcher baseDataDispatcher = new BaseDataDispatcher(baseDataNotifier);
        // Among the root-level handlers, only the device association handler gets HomeApi.
        // SelectHomeHandler gets the storage manager instead, UpdateBaseDataHandler gets the
        // selected-home notifier, and UpdateHomeStatusHandler gets nothing.
        baseDataDispatcher.addActionHandler(AssociateDeviceAction.class, new AssociateDeviceHandler(api));
        baseDataDispatcher.addActionHandler(SelectHomeAction.class, new SelectHomeHandler(storageManager));
        baseDataDispatcher.addActionHandler(UpdateHomeStatusAction.class, new UpdateHomeStatusHandler());
        baseDataDispatcher.addActionHandler(UpdateBaseDataAction.class, new UpdateBaseDataHandler(selectedHomeNotifier));
        // Any BaseUserAction is routed to userDispatcher. The reducer hands it baseData.user(),
        // and the mapper puts the returned user into a rebuilt BaseData, leaving the home list as
        // it was.
        baseDataDispatcher.addChild(BaseUserAction.class, userDispatcher,
                new BaseDispatcher.Reducer<BaseData, User, BaseUserAction>() {
                    @Override
                    public User reduce(BaseData baseData, BaseUserAction action) {
                        // A null user is passed through as is; unlike the room and module reducers
                        // further down, no empty default is substituted.
                        return baseData.user();
                    }
                }, new BaseDispatcher.Mapper<BaseData, User, BaseUserAction>() {
                    @Override
                    public BaseData map(BaseData baseData, User user, BaseUserAction action) {
                        return baseData.toBuilder().user(user).build();
                    }
                });
        // BaseHomesAction actions go to homesDispatcher with the whole home list as their state.
        // The mapper stores the list that comes back as the homeList of a rebuilt BaseData.
        baseDataDispatcher.addChild(BaseHomesAction.class, homesDispatcher,
                new BaseDispatcher.Reducer<BaseData, ImmutableList<Home>, BaseHomesAction>() {
                    @Override
                    public ImmutableList<Home> reduce(BaseData baseData, BaseHomesAction action) {
                        return baseData.homeList();
                    }
                }, new BaseDispatcher.Mapper<BaseData, ImmutableList<Home>, BaseHomesAction>() {
                    @Override
                    public BaseData map(BaseData baseData, ImmutableList<Home> homes, BaseHomesAction action) {
                        return baseData.toBuilder().homeList(homes).build();
                    }
                });
        return baseDataDispatcher;
    }

    /**
     * Builds the homes-level dispatcher and also finishes wiring the homeDispatcher passed in: it
     * attaches the rooms and modules dispatchers to it, then attaches it under homes. Each call
     * runs addChild on homeDispatcher again, so one homeDispatcher instance belongs with one call
     * of this method.
     */
    @Override
    public HomesDispatcher homesDispatcher(final HomeDispatcher homeDispatcher, final HomeNotifier homeNotifier,
                                           final HomeApi api,
                                           final RoomsDispatcher roomsDispatcher, final ModulesDispatcher modulesDispatcher) {
        // The homes dispatcher is built with homeNotifier, the notifier whose reducers above
        // derive the room, scenario and module views from the home list.
        final HomesDispatcher homesDispatcher = new HomesDispatcher(homeNotifier);
        // Home creation is registered on the homes dispatcher, which sees the whole list, rather
        // than on homeDispatcher, whose reducer below needs an existing home id. The
        // HomeApi-backed handler is paired with a Received handler that takes no api.
        homesDispatcher.addActionHandler(CreateHomeAction.class, new CreateHomeHandler(api));
        homesDispatcher.addActionHandler(CreateHomeReceivedAction.class, new CreateHomeReceivedHandler());

        //Rooms part
        homeDispatcher.addChild(BaseRoomsAction.class, roomsDispatcher,
                new BaseDispatcher.Reducer<Home, ImmutableList<Room>, BaseRoomsAction>() {
                    // A home whose room list is null is handed to the rooms dispatcher as an empty
                    // list, so the rooms handlers and the per-room reducer never receive null from
                    // here.
                    @Override
                    public ImmutableList<Room> reduce(Home home, BaseRoomsAction action) {
                        final ImmutableList<Room> roomList = home.roomList();
                        if (roomList != null) {
                            return roomList;
                        } else {
                            return ImmutableList.of();
                        }
                    }
                }, new BaseDispatcher.Mapper<Home, ImmutableList<Room>, BaseRoomsAction>() {
                    @Override
                    public Home map(Home home, ImmutableList<Room> rooms, BaseRoomsAction action) {
                        // The list returned by the rooms dispatcher replaces the home's room list
                        // in a Home rebuilt through toBuilder().
                        return home.toBuilder().roomList(rooms).build();
                    }
                });

        //Modules part
        homeDispatcher.addChild(BaseModulesAction.class, modulesDispatcher,
                new BaseDispatcher.Reducer<Home, ImmutableList<com.dordatix.base.model.module.Module>, BaseModulesAction>() {
                    // Same null-to-empty rule as for rooms: a missing module list reaches the
                    // modules dispatcher as ImmutableList.of().
                    @Override
                    public ImmutableList<com.dordatix.base.model.module.Module> reduce(Home home, BaseModulesAction action) {
                        final ImmutableList<com.dordatix.base.model.module.Module> moduleList = home.moduleList();
                        if (moduleList != null) {
                            return moduleList;
                        } else {
                            return ImmutableList.of();
                        }
                    }
                },
                new BaseDispatcher.Mapper<Home, ImmutableList<com.dordatix.base.model.module.Module>, BaseModulesAction>() {
                    @Override
                    public Home map(Home home, ImmutableList<com.dordatix.base.model.module.Module> modules, BaseModulesAction action) {
                        return home.toBuilder().moduleList(modules).build();
                    }
                });

        //Home part
        homesDispatcher.addChild(BaseHomeAction.class, homeDispatcher,
                new BaseDispatcher.Reducer<ImmutableList<Home>, Home, BaseHomeAction>() {
                    // Selects the target home by the action's home id. Because the child
                    // dispatcher needs this home as its state, a BaseHomeAction with an unknown id
                    // is rejected here, before homeDispatcher or its children get it.
                    @Override
                    public Home reduce(ImmutableList<Home> homeList, final BaseHomeAction action)
                            throws InvalidActionParametersException {
                        final BaseHomeAction baseHomesAction = action;
                        final Home home = CollectionUtils.find(homeList, new CollectionUtils.CollectionSelector<Home>() {
                            @Override
                            public boolean keep(Home o) {
                                // A null home id on the action matches no home, since equals(null)
                                // is false, and ends in the exception below.
                                return o.id().equals(baseHomesAction.getHomeId());
                            }
                        });
                        // CollectionUtils.find gives null when no home matches. The exception
                        // carries the action, so the failure can be tied back to the request.
                        if (home == null) {
                            throw new InvalidActionParametersException("HomeId is invalid", baseHomesAction);
                        }
                        return home;
                    }
                }, new BaseDispatcher.Mapper<ImmutableList<Home>, Home, BaseHomeAction>() {
                    @Override
                    public ImmutableList<Home> map(ImmutableList<Home> homes, final Home home, final BaseHomeAction action) {
                        // Replaces the home whose id matches the action with the updated one and
                        // keeps every other home and the list order: [h1, h2, h3] with an action
                        // for h2 gives [h1, h2', h3]. Collections2.transform returns a lazy view,
                        // and ImmutableList.copyOf is what runs the function and fixes the result
                        // as an immutable list.
                        return ImmutableList.copyOf(Collections2.transform(homes, new Function<Home, Home>() {
                            @Override
                            public Home apply(Home aHome) {
                                // Matching uses the id carried by the action, the same key the
                                // reducer used to pick the home, not an id read from the updated
                                // home.
                                if (aHome.id().equals(action.getHomeId())) {
                                    return home;
                                }
                                return aHome;
                            }
                        }));
                    }
                });
        return homesDispatcher;
    }

    /**
     * Registers every handler for actions on one home. This dispatcher is created without a
     * notifier and gets its rooms and modules children only when homesDispatcher is called with
     * it.
     */
    @Override
    public HomeDispatcher homeDispatcher(final HomeApi api, final UserNotifier userNotifier) {
        final HomeDispatcher dispatcher = new HomeDispatcher();
        // Handlers built with api are the ones given HomeApi. Several come in pairs with a
        // Received handler that takes no api, as with PlaceModuleInRoom, RemoveModuleFromRoom,
        // DeleteRoom, GetScenarios and UpdateScenarios.
        dispatcher.addActionHandler(AssignDeviceAction.class, new AssignDeviceHandler(api));
        dispatcher.addActionHandler(ChangeHomeNameAction.class, new ChangeHomeNameHandler(api));
        dispatcher.addActionHandler(UpdateHomePlaceAction.class, new UpdateHomePlaceHandler(api));
        dispatcher.addActionHandler(UpdateHomeAsyncAction.class, new UpdateHomeAsyncHandler());
        dispatcher.addActionHandler(UpdateHomeSyncAction.class, new UpdateHomeSyncHandler());
        dispatcher.addActionHandler(UpdateHomeConfigAction.class, new UpdateHomeConfigHandler());
        dispatcher.addActionHandler(PlaceModuleInRoomAction.class, new PlaceModuleInRoomHandler(api));
        dispatcher.addActionHandler(PlaceModuleInRoomReceivedAction.class, new PlaceModuleInRoomReceivedHandler());
        dispatcher.addActionHandler(RemoveModuleFromRoomAction.class, new RemoveModuleFromRoomHandler(api));
        dispatcher.addActionHandler(RemoveModuleFromRoomReceivedAction.class, new RemoveModuleFromRoomReceivedHandler());
        dispatcher.addActionHandler(UpdateHomeDataAction.class, new UpdateHomeDataHandler());
        dispatcher.addActionHandler(RemoveDeviceFromHomeAction.class, new RemoveDeviceFromHomeHandler(api));
        // Room deletion is registered here at home level, while room creation is registered on the
        // rooms dispatcher.
        dispatcher.addActionHandler(DeleteRoomAction.class, new DeleteRoomHandler(api));
        dispatcher.addActionHandler(DeleteRoomReceivedAction.class, new DeleteRoomReceivedHandler());
        // RemoveUserAccessFromHomeHandler is the only home-level handler given userNotifier as
        // well as api.
        dispatcher.addActionHandler(RemoveUserAccessFromHomeAction.class, new RemoveUserAccessFromHomeHandler(api, userNotifier));
        dispatcher.addActionHandler(SetHomeStatusAction.class, new SetHomeStatusHandler(api));
        dispatcher.addActionHandler(SetHomeConfigsAction.class, new SetHomeConfigsHandler(api));
        dispatcher.addActionHandler(SetHomeDataAction.class, new SetHomeDataHandler(api));
        dispatcher.addActionHandler(GetScenariosAction.class, new GetScenariosHandler(api));
        dispatcher.addActionHandler(SetScenarioAction.class, new SetScenarioHandler());
        dispatcher.addActionHandler(UpdateScenariosAction.class, new UpdateScenariosHandler(api));
        dispatcher.addActionHandler(PerformScenarioAction.class, new PerformScenarioHandler(api));
        dispatcher.addActionHandler(GetScenariosReceivedAction.class, new GetScenariosReceivedHandler());
        dispatcher.addActionHandler(UpdateScenariosReceivedAction.class, new UpdateScenariosReceivedHandler());
        dispatcher.addActionHandler(SetThermModeAction.class, new SetThermModeHandler(api));
        return dispatcher;
    }

    /**
     * Builds the room-list dispatcher. Room creation is handled on the list itself, and any
     * BaseRoomAction is narrowed to one room and passed to roomDispatcher, so roomDispatcher must
     * be built before this.
     */
    @Override
    public RoomsDispatcher roomsDispatcher(final RoomDispatcher roomDispatcher, final HomeApi api) {
        final RoomsDispatcher dispatcher = new RoomsDispatcher();
        //Rooms part
        dispatcher.addActionHandler(CreateRoomAction.class, new CreateRoomHandler(api));
        dispatcher.addActionHandler(CreateRoomReceivedAction.class, new CreateRoomReceivedHandler());
        // The reducer searches only the room list the homes-level reducer took from one home, so
        // room ids need to be unique within a home, not across homes.
        dispatcher.addChild(BaseRoomAction.class, roomDispatcher, new BaseDispatcher.Reducer<ImmutableList<Room>, Room, BaseRoomAction>() {
            @Override
            public Room reduce(ImmutableList<Room> roomList, final BaseRoomAction action) throws InvalidActionParametersException {
                final BaseRoomAction baseRoomsAction = action;
                Room room = CollectionUtils.find(roomList, new CollectionUtils.CollectionSelector<Room>() {
                    @Override
                    public boolean keep(Room o) {
                        // A null room id on the action matches no room and ends in the exception
                        // below.
                        return o.id().equals(baseRoomsAction.getRoomId());
                    }
                });
                // An id not present in this home's rooms ends the action with
                // InvalidActionParametersException; a room that exists only in another home is not
                // found here.
                if (room == null) {
                    throw new InvalidActionParametersException("RoomId is invalid", baseRoomsAction);
                }
                return room;
            }
        }, new BaseDispatcher.Mapper<ImmutableList<Room>, Room, BaseRoomAction>() {
            @Override
            public ImmutableList<Room> map(ImmutableList<Room> rooms, final Room room, final BaseRoomAction action) {
                // Swaps in the updated room by id and keeps the order: rooms [r1, r2] with an
                // action for r1 give [r1', r2]. copyOf materialises the lazy transform view once.
                return ImmutableList.copyOf(Collections2.transform(rooms, new Function<Room, Room>() {
                    @Override
                    public Room apply(Room aRoom) {
                        if (aRoom.id().equals(action.getRoomId())) {
                            return room;
                        }
                        return aRoom;
                    }
                }));
            }
        });

        return dispatcher;
    }

    /**
     * Registers the four handlers for actions on a single room; only ChangeRoomConfigHandler is
     * given HomeApi.
     */
    @Override
    public RoomDispatcher roomDispatcher(final HomeApi api) {
        final RoomDispatcher roomDispatcher = new RoomDispatcher();
        roomDispatcher.addActionHandler(ChangeRoomConfigAction.class, new ChangeRoomConfigHandler(api));
        roomDispatcher.addActionHandler(UpdateRoomAsyncAction.class, new UpdateRoomAsyncHandler());
        roomDispatcher.addActionHandler(UpdateRoomSyncAction.class, new UpdateRoomSyncHandler());
        roomDispatcher.addActionHandler(UpdateRoomDataAction.class, new UpdateRoomDataHandler());
        return roomDispatcher;
    }

    /**
     * Builds the module-list dispatcher. It registers no handlers of its own and only routes each
     * BaseModuleAction to moduleDispatcher for the module it names.
     */
    @Override
    public ModulesDispatcher modulesDispatcher(final ModuleDispatcher moduleDispatcher) {
        final ModulesDispatcher dispatcher = new ModulesDispatcher();
        dispatcher.addChild(BaseModuleAction.class, moduleDispatcher,
                new BaseDispatcher.Reducer<ImmutableList<com.dordatix.base.model.module.Module>, com.dordatix.base.model.module.Module, BaseModuleAction>() {
                    @Override
                    public com.dordatix.base.model.module.Module reduce(ImmutableList<com.dordatix.base.model.module.Module> moduleList, final BaseModuleAction action)
                            throws InvalidActionParametersException {
                        final BaseModuleAction baseModulesAction = action;
                        final com.dordatix.base.model.module.Module module = CollectionUtils.find(moduleList, new CollectionUtils.CollectionSelector<com.dordatix.base.model.module.Module>() {
                            @Override
                            public boolean keep(com.dordatix.base.model.module.Module o) {
                                // Modules are matched by the action's getId(), where home and room
                                // actions use getHomeId() and getRoomId().
                                return o.id().equals(baseModulesAction.getId());
                            }
                        });
                        // As for homes and rooms, an unknown module id throws
                        // InvalidActionParametersException, and moduleDispatcher does not get the
                        // action.
                        if (module == null) {
                            throw new InvalidActionParametersException("moduleId is invalid", baseModulesAction);
                        }
                        return module;
                    }
                }, new BaseDispatcher.Mapper<ImmutableList<com.dordatix.base.model.module.Module>, com.dordatix.base.model.module.Module, BaseModuleAction>() {
                    @Override
                    public ImmutableList<com.dordatix.base.model.module.Module> map(ImmutableList<com.dordatix.base.model.module.Module> modules,
                                                                                   final com.dordatix.base.model.module.Module module, final BaseModuleAction action) {
                        // Replaces the matching module and keeps the rest in order: [m1, m2, m3]
                        // with an action for m3 becomes [m1, m2, m3']. The new list is then
                        // written into the home by the modules mapper set up in homesDispatcher.
                        return ImmutableList.copyOf(Collections2.transform(modules, new Function<com.dordatix.base.model.module.Module, com.dordatix.base.model.module.Module>() {
                            @Override
                            public com.dordatix.base.model.module.Module apply(com.dordatix.base.model.module.Module aModule) {
                                if (aModule.id().equals(action.getId())) {
                                    return module;
                                }
                                return aModule;
                            }
                        }));
                    }
                });
        return dispatcher;
    }

    /**
     * Registers the nine handlers for actions on a single module. Only the two rename handlers get
     * HomeApi, and only IdentifyHandler gets the TimeServer.
     */
    @Override
    public ModuleDispatcher moduleDispatcher(final HomeApi api, final TimeServer timeServer) {
        final ModuleDispatcher moduleDispatcher = new ModuleDispatcher();
        moduleDispatcher.addActionHandler(ChangeDeviceNameAction.class, new ChangeDeviceNameHandler(api));
        moduleDispatcher.addActionHandler(ChangeModuleNameAction.class, new ChangeModuleNameHandler(api));
        moduleDispatcher.addActionHandler(UpdateModuleAsyncAction.class, new UpdateModuleAsyncHandler());
        moduleDispatcher.addActionHandler(UpdateModuleSyncAction.class, new UpdateModuleSyncHandler());
        moduleDispatcher.addActionHandler(UpdateModuleDataAction.class, new UpdateModuleDataHandler());
        moduleDispatcher.addActionHandler(ResetModuleAction.class, new ResetModuleHandler());
        moduleDispatcher.addActionHandler(IdentifyAction.class, new IdentifyHandler(timeServer));
        moduleDispatcher.addActionHandler(RefreshReachabilityStatusAction.class, new RefreshReachabilityStatusHandler());
        moduleDispatcher.addActionHandler(RemoveAsyncErrorFromModuleAction.class, new RemoveAsyncErrorFromModuleHandler());
        return moduleDispatcher;
    }

    @Override
    public UserNotifier userNotifier() {
        return new UserNotifier();
    }

    /**
     * Passing the same UserNotifier here, to baseDataNotifier and to homeDispatcher keeps a single
     * user notifier across all three.
     */
    @Override
    public UserDispatcher userDispatcher(final UserNotifier userNotifier) {
        final UserDispatcher userDispatcher = new UserDispatcher(userNotifier);
        // GetUserReceivedAction is the only action this dispatcher handles directly.
        userDispatcher.addActionHandler(GetUserReceivedAction.class, new GetUserReceivedActionHandler());
        return userDispatcher;
    }

    /**
     * The same instance is expected by both baseDataNotifier and baseDataDispatcher, where
     * UpdateBaseDataHandler receives it.
     */
    @Override
    public SelectedHomeNotifier selectedHomeNotifier() {
        return new SelectedHomeNotifier();
    }

    @Override
    public CurrentHomeNotifier currentHomeNotifier() {
        return new CurrentHomeNotifier();
    }

    /**
     * Requires an Android Context; the manager it returns is the one roomListNotifier takes.
     */
    @Override
    public RoomFilterManager roomFilterManager(Context context) {
        return new RoomFilterManager(context);
    }

    /**
     * Shared reducer that maps each home id to its full module list. Homes whose module list is
     * null are left out, so a lookup for such a home finds no entry rather than an empty list: h1
     * with [m1, m2] and h2 with null give {h1: [m1, m2]}.
     */
    private static Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, ImmutableList<com.dordatix.base.model.module.Module>>> modulesByHomeId() {
        return new Notifier.Reducer<ImmutableList<Home>, ImmutableMap<String, ImmutableList<com.dordatix.base.model.module.Module>>>() {
            @Override
            public ImmutableMap<String, ImmutableList<com.dordatix.base.model.module.Module>> reduce(final ImmutableList<Home> homes) {
                final ImmutableMap.Builder<String, ImmutableList<com.dordatix.base.model.module.Module>> builder = ImmutableMap.builder();
                for (final Home home : homes) {
                    final ImmutableList<com.dordatix.base.model.module.Module> moduleList = home.moduleList();
                    if (moduleList != null) {
                        // The home's list is stored as is, without filtering or copying. A
                        // repeated home id makes build throw IllegalArgumentException.
                        builder.put(home.id(), moduleList);
                    }
                }
                return builder.build();
            }
        };
    }

}
