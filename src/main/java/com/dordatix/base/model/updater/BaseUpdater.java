/*
 * Merges freshly received home data into an existing model by building new BaseData, Home, Room
 * and Module values through their builders. On the async path each level is rebuilt from the
 * update, but config, scenarios and action errors are kept from the base. On the sync path the
 * base is kept, and data and per-module status errors are merged into it. Config updates copy an
 * update's data into the base's config. Entities are paired by id (modules on the sync path also
 * by bridge) through findFirst, and every Data merge goes through mergeData, which passes the
 * channel name to per-key Mergers.
 */
package com.dordatix.base.model.updater;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.Merger;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BaseUpdater { // NOSONAR

    private BaseUpdater() {
        // utility class forbidden constructor
    }

    /**
     * The home list comes from updateHomesAsync over the whole update list, so base homes missing
     * from update are dropped. The user is taken from update, and data is merged on the async
     * channel.
     */
    public static BaseData updateBaseDataAsync(BaseData base, BaseData update) {
        return base.toBuilder()
                .homeList(updateHomesAsync(base.homeList(), update.homeList()))
                .user(update.user())
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_ASYNC))
                .build();
    }

    /**
     * Only the update home whose id equals homeId is applied, and the other homes in update are
     * ignored. If none matches, the base home list is kept as it is, while user and data are still
     * taken from the update.
     */
    public static BaseData updateBaseDataHomeAsync(BaseData base, BaseData update, String homeId) {
        final Home updateHome = findFirst(update.homeList(), new CollectionSelector<Home>() {
            @Override
            public boolean keep(Home home) {
                return home.id().equals(homeId);
            }
        });
        final ImmutableList<Home> homeList;
        if (updateHome == null) {
            homeList = base.homeList();
        } else {
            homeList = updateHomesAsync(base.homeList(), updateHome);
        }
        return base.toBuilder()
                .homeList(homeList)
                .user(update.user())
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_ASYNC))
                .build();
    }

    /**
     * Update home list.
     *
     * @param base the base
     * @param update the updated homes
     * @return the updated home list
     */
    public static ImmutableList<Home> updateHomesAsync(ImmutableList<Home> base, ImmutableList<Home> update) {
        // Result order follows update, and only update's homes survive. A base home with no
        // counterpart is dropped, and a new home is added as received. E.g. base [A,B] and update
        // [B',C] give [merge(B,B'), C].
        List<Home> homeAfterUpdate = new LinkedList<>();
        for (final Home updHome : update) {
            final Home baseHome = findFirst(base, new CollectionSelector<Home>() {
                @Override
                public boolean keep(Home home) {
                    return home.id().equals(updHome.id());
                }
            });
            if (baseHome != null) {
                homeAfterUpdate.add(updateHomeAsync(baseHome,  updHome));
            } else {
                homeAfterUpdate.add(updHome);
            }
        }
        return ImmutableList.copyOf(homeAfterUpdate);
    }

    /**
     * Update home list.
     *
     * @param base the base
     * @param update the update (only contains data for a specific home)
     * @return the updated home list
     */
    public static ImmutableList<Home> updateHomesAsync(ImmutableList<Home> base, Home update) {
        // Unlike the list overload, base order is kept and other homes pass through. Every base
        // home with the update's id is merged, and the update is appended only if none matched,
        // e.g. base [A,B] and update C give [A,B,C].
        List<Home> homeAfterUpdate = new LinkedList<>();
        boolean isHomeFound = false;
        for (final Home baseHome : base) {
            if (baseHome.id().equals(update.id())) {
                isHomeFound = true;
                homeAfterUpdate.add(updateHomeAsync(baseHome,  update));
            } else {
                homeAfterUpdate.add(baseHome);
            }
        }
        if (!isHomeFound) {
            homeAfterUpdate.add(update);
        }
        return ImmutableList.copyOf(homeAfterUpdate);
    }

    /**
     * Update home errors.
     *
     * @param base the base (homes list)
     * @param update the update (only contains data for a specific home)
     * @param errorList the list of errors in update
     * @return the updated home list
     */
    public static ImmutableList<Home> updateHomesSync(ImmutableList<Home> base, Home update,
                                               List<StatusError> errorList) {
        // Only base homes with the update's id change, and nothing is appended when none matches.
        // The null modulesToSkip leaves each module's action errors as they were.
        List<Home> homeAfterUpdate = new LinkedList<>();
        for (final Home baseHome : base) {
            if (baseHome.id().equals(update.id())) {
                homeAfterUpdate.add(updateHomeSync(baseHome,  update, errorList, null));
            } else {
                homeAfterUpdate.add(baseHome);
            }
        }
        return ImmutableList.copyOf(homeAfterUpdate);
    }

    /**
     * Update home errors.
     *
     * @param base the base (homes list)
     * @param homeId the update corresponding home id
     * @param errorList the list of errors in update
     * @return the updated home list
     */
    public static ImmutableList<Home> updateHomesErrorsSync(ImmutableList<Home> base, String homeId,
                                                     List<StatusError> errorList) {
        // Errors are grouped by their StatusError id, which applyErrorsToHome looks up against
        // module ids. The empty skip map keeps action errors' content, while modules with no entry
        // get their errors cleared.
        Map<String, List<StatusError>> errorListById = groupErrorsById(errorList);
        Map<String, List<StatusError>> actionErrorListById = groupErrorsById(null);
        List<Home> homeAfterUpdate = new LinkedList<>();
        for (final Home baseHome : base) {
            if (baseHome.id().equals(homeId)) {
                homeAfterUpdate.add(applyErrorsToHome(baseHome, errorListById, actionErrorListById));
            } else {
                homeAfterUpdate.add(baseHome);
            }
        }
        return ImmutableList.copyOf(homeAfterUpdate);
    }

    /**
     * Update home.
     *
     * @param base the base home
     * @param update the update
     * @return the updated home
     */
    public static Home updateHomeAsync(Home base, Home update) {
        // A null room or module list on either side counts as empty. A base entry whose id is
        // absent from update is dropped, so the result holds exactly update's rooms and modules,
        // merged where a base match exists.
        List<Room> roomAfterUpdate = new LinkedList<>();
        ImmutableList<Room> baseRoomList = base.roomList();
        ImmutableList<Room> updRoomList = update.roomList();
        if (baseRoomList == null) {
            baseRoomList = ImmutableList.of();
        }
        if (updRoomList != null) {
            for (final Room updRoom : updRoomList) {
                final Room baseRoom = findFirst(baseRoomList, new CollectionSelector<Room>() {
                    @Override
                    public boolean keep(Room room) {
                        return updRoom.id().equals(room.id());
                    }
                });
                if (baseRoom != null) {
                    roomAfterUpdate.add(updateRoomAsync(baseRoom,  updRoom));
                } else {
                    roomAfterUpdate.add(updRoom);
                }
            }
        }

        List<Module> moduleAfterUpdate = new LinkedList<>();
        ImmutableList<Module> baseModuleList = base.moduleList();
        ImmutableList<Module> updModuleList = update.moduleList();
        if (baseModuleList == null) {
            baseModuleList = ImmutableList.of();
        }
        if (updModuleList != null) {
            for (final Module updateModule: updModuleList) {
                final Module baseModule = findFirst(baseModuleList, new CollectionSelector<Module>() {
                    @Override
                    public boolean keep(Module module) {
                        return updateModule.id().equals(module.id());
                    }
                });
                if (baseModule != null) {
                    moduleAfterUpdate.add(updateModuleAsync(baseModule,  updateModule));
                } else {
                    moduleAfterUpdate.add(updateModule);
                }
            }
        }

        // Built from update, so every field not set here comes from the update. An empty room or
        // module list is stored as null rather than as an empty list.
        return update.toBuilder()
                .roomList(roomAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(roomAfterUpdate))
                .moduleList(moduleAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(moduleAfterUpdate))
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_ASYNC))
                .config(base.config()) //we keep config from base home
                .build();
    }

    /**
     * Update home.
     *
     * @param base the base home
     * @param update the update
     * @param errors the list of errors in update
     * @param modulesToSkip the action errors to add to the modules
     * @return the updated home
     */
    public static Home updateHomeSync(Home base, Home update, List<StatusError> errors, List<StatusError> modulesToSkip) {
        // Both maps are built before the null check so the error-only path can use them; a null
        // list gives an empty map.
        Map<String, List<StatusError>> errorsByModuleIdMap = groupErrorsById(errors);
        Map<String, List<StatusError>> modulesToSkipMap = groupErrorsById(modulesToSkip);

        // With no update, only module errors change, and rooms and data stay as in base.
        // applyErrorsToHome passes empty skip lists rather than null, which rebuilds action errors
        // without changing their content.
        if (update == null) {
            return applyErrorsToHome(base, errorsByModuleIdMap, modulesToSkipMap);
        }

        List<Room> roomAfterUpdate = new LinkedList<>();
        // Despite the local names, baseRoomList holds the update's rooms and roomErrorList the
        // base's. The loop walks base rooms, so base order is kept and rooms present only in
        // update are dropped.
        ImmutableList<Room> baseRoomList = update.roomList();
        ImmutableList<Room> roomErrorList = base.roomList();
        if (baseRoomList == null) {
            baseRoomList = ImmutableList.of();
        }
        if (roomErrorList != null) {
            for (final Room errorRoom : roomErrorList) {
                final Room baseRoom = findFirst(baseRoomList, errorRoom0 -> isSameRoom(errorRoom, errorRoom0));
                if (baseRoom != null) {
                    // The base room is kept, and only the matching update room's data is merged
                    // into it on the sync channel.
                    roomAfterUpdate.add(updateRoomSync(errorRoom, baseRoom));
                } else {
                    roomAfterUpdate.add(errorRoom);
                }
            }
        }

        List<Module> moduleAfterUpdate = new LinkedList<>();
        ImmutableList<Module> modBaseList = update.moduleList();
        ImmutableList<Module> modErrorList = base.moduleList();
        if (modBaseList == null) {
            modBaseList = ImmutableList.of();
        }
        if (modErrorList != null) {
            for (final Module errModule : modErrorList) {
                // Modules pair only when both id and bridge agree. With no pair, baseModule is
                // null and mergeModuleSync leaves data untouched but still sets errors. A module
                // absent from the map gets an empty error list.
                final Module baseModule = findFirst(modBaseList, baseModule0 -> isSameModule(errModule, baseModule0));
                moduleAfterUpdate.add(mergeModuleSync(errModule, baseModule,
                        errorsByModuleIdMap.get(errModule.id()),
                        modulesToSkipMap.get(errModule.id())));
            }
        }

        // Built from base, so config and other fields stay, and only the room list, module list
        // and data change.
        return base.toBuilder()
                .roomList(roomAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(roomAfterUpdate))
                .moduleList(moduleAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(moduleAfterUpdate))
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_SYNC))
                .build();
    }

    private static boolean isSameRoom(Room errorRoom, Room room) {
        return errorRoom.id().equals(room.id());
    }

    private static boolean isSameModule(Module errorModule, Module module) {
        // Objects.equal treats two null bridges as equal, so modules without a bridge match on id
        // alone.
        return errorModule.id().equals(module.id()) // id equal
                && Objects.equal(module.bridge(), errorModule.bridge()); // bridge equal
    }

    /**
     * Errors with a null id are dropped, and order within each id follows the input. E.g. [e1(m1),
     * e2(null), e3(m1)] gives {m1:[e1,e3]}.
     */
    private static Map<String, List<StatusError>> groupErrorsById(List<StatusError> errors) {
        Map<String, List<StatusError>> errorsByModuleIdMap = new HashMap<>();
        if (errors != null) {
            for (StatusError error : errors) {
                if (error.id() != null) {
                    if (errorsByModuleIdMap.get(error.id()) == null) {
                        errorsByModuleIdMap.put(error.id(), new ArrayList<>());
                    }
                    errorsByModuleIdMap.get(error.id()).add(error);
                }
            }
        }
        return errorsByModuleIdMap;
    }

    /**
     * Update home config.
     *
     * @param base the base home
     * @param update the update
     * @return the updated home
     */
    public static Home updateHomeConfig(Home base, Home update) {
        // Walks the base's rooms and modules and looks each one up by id among the update's. A
        // match has its data copied into the base entry's config, and entries found only in update
        // are ignored. The home config also takes update.data(), so base.config() must not be
        // null.
        List<Room> roomAfterUpdate = new LinkedList<>();
        ImmutableList<Room> baseRoomList = update.roomList();
        ImmutableList<Room> updRoomList = base.roomList();
        if (baseRoomList == null) {
            baseRoomList = ImmutableList.of();
        }
        if (updRoomList != null) {
            for (final Room oldRoom : updRoomList) {
                final Room newRoom = findFirst(baseRoomList, new CollectionSelector<Room>() {
                    @Override
                    public boolean keep(Room room) {
                        return oldRoom.id().equals(room.id());
                    }
                });
                if (newRoom != null) {
                    roomAfterUpdate.add(updateRoomConfig(oldRoom, newRoom));
                } else {
                    roomAfterUpdate.add(oldRoom);
                }
            }
        }

        List<Module> moduleAfterUpdate = new LinkedList<>();
        ImmutableList<Module> baseModuleList = update.moduleList();
        ImmutableList<Module> updModuleList = base.moduleList();
        if (baseModuleList == null) {
            baseModuleList = ImmutableList.of();
        }
        if (updModuleList != null) {
            for (final Module oldModule: updModuleList) {
                final Module newModule = findFirst(baseModuleList, new CollectionSelector<Module>() {
                    @Override
                    public boolean keep(Module module) {
                        return oldModule.id().equals(module.id());
                    }
                });
                if (newModule != null) {
                    moduleAfterUpdate.add(updateModuleConfig(oldModule, newModule));
                } else {
                    moduleAfterUpdate.add(oldModule);
                }
            }
        }

        return base.toBuilder()
                .roomList(roomAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(roomAfterUpdate))
                .moduleList(moduleAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(moduleAfterUpdate))
                .config(base.config().toBuilder().putData(update.data()).build())
                .build();
    }

    /**
     * Each module is merged with itself, so its data passes through the sync mergers with
     * identical base and update values. Missing map entries become empty lists, which clear that
     * module's errors and keep its action errors. Rooms and data are untouched.
     */
    private static Home applyErrorsToHome(Home base,
                                          Map<String, List<StatusError>> errorsByModuleIdMap,
                                          Map<String, List<StatusError>> modulesToSkipMap) {
        ImmutableList<Module> modErrorList = base.moduleList();
        List<Module> moduleAfterUpdate = new ArrayList<>();
        if (modErrorList != null) {
            for (final Module errModule : modErrorList) {
                List<StatusError> errorsList = errorsByModuleIdMap.get(errModule.id());
                List<StatusError> modToSkipList = modulesToSkipMap.get(errModule.id());
                if (errorsList == null) {
                    errorsList = new ArrayList<>();
                }
                if (modToSkipList == null) {
                    modToSkipList = new ArrayList<>();
                }
                moduleAfterUpdate.add(mergeModuleSync(errModule, errModule, errorsList, modToSkipList));
            }
        }

        // Only the module list is replaced, and an empty result becomes null.
        return base.toBuilder()
                .moduleList(moduleAfterUpdate.isEmpty() ? null : ImmutableList.copyOf(moduleAfterUpdate))
                .build();
    }

    /**
     * Update room.
     *
     * @param base the base room, we keep its config
     * @param update the update
     * @return the updated room
     */
    public static Room updateRoomAsync(Room base, Room update) {
        // Every field except config comes from update. Data keys present only in base survive
        // through mergeData, with async mergers applied to shared keys.
        return update.toBuilder()
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_ASYNC))
                .config(base.config()) //we keep config
                .build();
    }

    /**
     * Update room.
     *
     * @param base the base room
     * @param update the update
     * @return the updated room
     */
    public static Room updateRoomSync(Room base, Room update) {
        // Everything except data is kept from base, so the update room's config and other fields
        // are ignored.
        return base.toBuilder()
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_SYNC))
                .build();
    }

    /**
     * Update room config.
     *
     * @param base the base room
     * @param update the update
     * @return the updated room
     */
    public static Room updateRoomConfig(Room base, Room update) {
        // The update's data is put into the base room's config; the room's own data is unchanged.
        return base.toBuilder()
                .config(base.config().toBuilder().putData(update.data()).build())
                .build();
    }

    /**
     * Update module.
     *
     * @param base the base module
     * @param update the update
     * @return the updated module
     */
    public static Module updateModuleAsync(Module base, Module update) {
        // Config, scenarios and action errors are carried over from base, so only the update's
        // remaining fields and the merged data replace the base's.
        return update.toBuilder()
                .data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_ASYNC))
                .config(base.config()) //we keep config
                .scenarioList(base.scenarioList())
                .actionErrors(base.actionErrors())
                .build();
    }

    /**
     * Update module.
     *
     * @param base the base module
     * @param update the update
     * @return the updated module
     */
    public static Module updateModuleSync(Module base, Module update) {
        // Null errors clear the module's error list to empty, and a null skip keeps its action
        // errors unchanged.
        return mergeModuleSync(base, update, null, null);
    }

    private static Module mergeModuleSync(Module base,
                                          Module update,
                                          List<StatusError> errors,
                                          List<StatusError> skip) {
        // Starts from base. When skip is given, action errors become the union of base's and
        // skip's, deduplicated by ImmutableSet in first-seen order; an empty skip leaves their
        // content as it was.
        Module.Builder moduleBuilder = base.toBuilder();
        if (skip != null) {
            ImmutableSet.Builder<StatusError> baseActionErrorsBuilder = ImmutableSet.builder();
            baseActionErrorsBuilder.addAll(base.actionErrors());
            baseActionErrorsBuilder.addAll(skip);
            moduleBuilder.actionErrors(baseActionErrorsBuilder.build());
        }
        // Errors are replaced, never appended: a null list gives an empty one, so any earlier
        // errors are cleared.
        if (errors != null) {
            moduleBuilder.errors(ImmutableList.copyOf(errors));
        } else {
            moduleBuilder.errors(ImmutableList.of());
        }
        // A null update, as from an unpaired module in updateHomeSync, leaves data as in base.
        if (update != null) {
            moduleBuilder.data(mergeData(base.data(), update.data(), BaseUpdaterMerger.CHANNEL_SYNC));
        }
        return moduleBuilder.build();
    }

    /**
     * Update module.
     *
     * @param base the base Module
     * @param update the update
     * @return the updated Module
     */
    public static Module updateModuleConfig(Module base, Module update) {
        // The update's data is put into the base module's config, while the base's data and other
        // fields stay.
        return base.toBuilder()
                .config(base.config().toBuilder().putData(update.data()).build())
                .build();
    }

    /**
     * Set extra data.
     *
     * @param base the base Data.
     * @param key mapper key.
     * @param value extra value.
     * @param <T> value type.
     * @return the updated data.
     */
    public static <T> Data updateExtraData(Data base, MapperKey<T> key, T value) {
        // Sets one key on base's builder directly, with no Merger involved, unlike mergeData.
        return base.toBuilder().put(key, value).build();
    }

    /**
     * A single-method interface, so the sync path can pass lambdas where the other paths use
     * anonymous classes.
     */
    interface CollectionSelector<T> {
        boolean keep(T object);
    }

    /**
     * Returns the first element the selector keeps, in iteration order, or null when none does.
     * Later matches are ignored, and the collection must not be null.
     */
    private static <T> T findFirst(Collection<T> collection, CollectionSelector<T> selector) {
        for (T obj : collection) {
            if (selector.keep(obj)) {
                return obj;
            }
        }
        return null;
    }

    private static Data mergeData(Data base, Data update, String channel) {
        // Starts from base, so keys absent from update survive. Each update key with a Merger gets
        // merger.merge(base value, update value, channel); any other key is overwritten with the
        // update value. E.g. base {a:1,b:2} and update {b:3} with no merger on b give {a:1,b:3}.
        Data.Builder builder = base.toBuilder();
        for (MapperKey key : update.values().keySet()) {
            Merger merger = key.getMerger();
            if (merger != null) {
                builder.put(key, merger.merge(base.get(key), update.get(key), channel));
            } else {
                builder.put(key, update.get(key));
            }
        }
        return builder.build();
    }
}
