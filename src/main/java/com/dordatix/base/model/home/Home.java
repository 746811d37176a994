package com.dordatix.base.model.home;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.base.model.updater.ScenarioHelper;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * A home with its rooms, modules, scenarios and capabilities.
 */
public abstract class Home {

    /**
     * Reachability flag read from and written to module data. An absent value reads as reachable.
     */
    private static final MapperKey<Boolean> REACHABLE_KEY = new MapperKey<>("reachable", BooleanMapper.getInstance());

    public static Builder builder() {
        return new AutoValue_Home.Builder();
    }

    /**
     * identify an home
     * @return home identifier
     */
    public abstract String id();

    /**
     * Home name
     * @return name
     */
    public abstract String name();

    /**
     * home Altitude
     * @return home altitude
     */
    public abstract Integer altitude();

    /**
     * the Localization of the home
     * @return the coordinates of the home
     */
    public abstract ImmutableList<Double> coordinates();

    /**
     * the country code of the home
     * @return country code
     */
    public abstract String countryCode();


    /**
     * the currency code of the home
     * @return currency code
     */
    public abstract String currencyCode();

    /**
     * the home time zone
     * @return TimeZone
     */
    public abstract TimeZone timeZone();

    /**
     * the list of the rooms in the home
     * @return list of rooms in home
     */
    public abstract ImmutableList<Room> roomList();

    /**
     * gets the list of the modules in the home
     * @return List<Module> module list
     */
    public abstract ImmutableList<Module> moduleList();

    /**
     * the global therm mode of the thermostats in the home
     * @return global therm mode of the home
     */
    public abstract ThermMode thermMode();


    /**
     * list of scenarios of the home
     * @return scenarios of the home
     */
    public abstract ImmutableList<HomeScenario> scenarioList();

    /**
     * the list of available capabilities for this home
     * @return list of possible capabilities for the home and values
     */
    public abstract ImmutableList<Capability> capabilities();

    /**
     * Home data
     * @return home data
     * @see Data
     */
    public abstract Data data();

    /**
     * Home config
     * @return home config
     * @see Data
     */
    public abstract Data config();

    /**
     * Lazily filled on first call and not part of equals or hashCode. The home's properties are
     * final, so a cached list stays valid once computed.
     */
    private ImmutableList<Module> notAssignedModulesCache;
    private ImmutableList<Module> notConfiguredModulesCache;

    /**
     * Gets the modules not assigned to any room.
     *
     * @return the modules not assigned to any room
     */
    public ImmutableList<Module> moduleNotAssignedList() {
        // Read into a local so the null check and the return use the same reference.
        ImmutableList<Module> list = this.notAssignedModulesCache;

        if (list == null) {
            ImmutableList.Builder<Module> immBuilder = new ImmutableList.Builder<>();

            ImmutableList<Module> moduleList = moduleList();

            if (null != moduleList) {
                for (Module module : moduleList) {
                    // Keeps modules whose isAssignable() is false. A null module list yields an
                    // empty list, which is cached like any other result.
                    if (!module.isAssignable()) {
                        immBuilder.add(module);
                    }
                }
            }

            this.notAssignedModulesCache = list = immBuilder.build();
        }

        return list;
    }

    /**
     * Gets the modules not configured.
     *
     * @return the declared modules not configured
     */
    public ImmutableList<Module> moduleNotConfiguredList() {
        ImmutableList<Module> list = this.notConfiguredModulesCache;

        if (list == null) {
            ImmutableList.Builder<Module> immBuilder = new ImmutableList.Builder<>();

            ImmutableList<Module> moduleList = moduleList();

            if (null != moduleList) {
                for (Module module : moduleList) {
                    // Keeps modules whose isConfigured() is false. There is no null check on
                    // isConfigured results; an empty list comes back when there are no modules.
                    if (!module.isConfigured()) {
                        immBuilder.add(module);
                    }
                }
            }

            this.notConfiguredModulesCache = list = immBuilder.build();
        }

        return list;
    }

    /**
     * Returns true if the home has capabilities.
     *
     * @return true if the home has capabilities, otherwise false.
     */
    public boolean hasCapabilities() {
        ImmutableList<Capability> capabilities = capabilities();

        // False for both a null and an empty list.
        return (capabilities != null && capabilities.size() > 0);
    }

    public abstract Builder toBuilder();

    /**
     * @see #toBuilder()
     */
    public static abstract class Builder {

        /**
         * Defaults for the required properties, so a fresh builder can build without setting them.
         */
        Builder() {
            id("");
            data(Data.builder().build());
            config(Data.builder().build());
            thermMode(ThermMode.UNKNOWN);
        }

        public abstract Builder id(String id);

        abstract String requireId();

        public abstract Builder name(String name);

        public abstract Builder altitude(Integer altitude);

        public abstract Builder coordinates(ImmutableList<Double> coordinates);

        public abstract Builder countryCode(String countryCode);

        public abstract Builder currencyCode(String currencyCode);

        public abstract Builder timeZone(TimeZone timeZone);

        abstract TimeZone getTimeZone();

        public abstract Builder roomList(ImmutableList<Room> roomList);

        abstract ImmutableList<Room> getRoomList();

        public abstract Builder moduleList(ImmutableList<Module> moduleList);

        abstract ImmutableList<Module> getModuleList();

        public abstract Builder thermMode(ThermMode thermMode);

        public abstract Builder scenarioList(ImmutableList<HomeScenario> scenarioList);

        public abstract Builder capabilities(ImmutableList<Capability> capabilities);

        public abstract Builder data(Data data);

        public abstract Builder config(Data config);

        abstract Home autoBuild();

        public Home build() {
            // Captured before attachModulesToHome replaces the module list, so scenarios come from
            // the modules as passed in.
            ImmutableList<Module> moduleList = getModuleList();

            if (null == getTimeZone()) {
                timeZone(TimeZone.getDefault());
            }

            ImmutableList<Room> rooms = getRoomList();
            String id = requireId();

            // Each room is rebuilt with this home's id and the list is sorted by name. Null or
            // empty room lists pass through unchanged.
            if (rooms != null && !rooms.isEmpty()) {
                ArrayList<Room> roomsList = new ArrayList<>(rooms.size());
                for (Room room : rooms) {
                    Room.Builder roomBuilder = room.toBuilder();
                    roomBuilder.homeId(id);

                    roomsList.add(roomBuilder.build());
                }

                Collections.sort(roomsList, Room.SORT_BY_NAME);
                rooms = ImmutableList.copyOf(roomsList);
            }

            roomList(rooms);
            moduleList(attachModulesToHome()); // set the home id on every module
            // Overwrites any scenario list set on the builder.
            scenarioList(ScenarioHelper.getHomesScenarios(moduleList));

            return autoBuild();
        }

        private ImmutableList<Module> attachModulesToHome() {
            ImmutableList<Module> modules = getModuleList();
            String homeId = requireId();

            // Null or empty module lists are returned unchanged, without a home id being applied.
            if (modules == null || modules.isEmpty()) {
                return modules;
            }

            // Ids of top-level bridges (no bridge of their own, non-null bridged list) that report
            // reachable as false. For example, if bridge B is unreachable, every module whose
            // bridge() is B gets reachable set to false.
            List<String> bridgeModules = new ArrayList<>();
            for (Module module : modules) {
                if (null == module.bridge() && null != module.modulesBridged()) {
                    // module bridging other modules and not bridged itself
                    if (!module.data().get(REACHABLE_KEY, true)) {
                        // bridge module is unreachable
                        bridgeModules.add(module.id());
                    }
                }
            }

            ImmutableList.Builder<Module> builder = ImmutableList.builder();

            for (Module module : modules) {
                // update module home Id and mark modules behind an unreachable bridge as unreachable
                Module.Builder moduleBuilder = module.toBuilder();
                moduleBuilder.homeId(homeId);
                // Only modules directly behind one of those bridges are marked. Their existing
                // reachable value is overwritten with false.
                if (bridgeModules.contains(module.bridge())) {
                    moduleBuilder.data(module.data().toBuilder().put(REACHABLE_KEY, false).build());
                }

                builder.add(moduleBuilder.build());
            }
            return builder.build();
        }
    }
}
