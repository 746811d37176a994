/*
 * Defines an immutable home model and the builder that produces it. The abstract properties hold
 * the home's title, rooms, modules, members and settings, while id, config and homeRef expose the
 * same values under other names. The Builder's init seeds a blank description and default configs,
 * and build() normalises the draft before handing it to autoBuild(). During build(), a missing
 * time zone falls back to the device default. Each module is stamped with the home id and may have
 * its reachable flag cleared; each room is stamped with the home id, its device ids are limited to
 * known modules, and the rooms are sorted.
 */
package app.home.model

import app.capability.Capability
import app.graph.units.User
import app.home.model.HomeDraft.HomeDraftBuilder
import app.home.model2.Config
import app.json.BooleanAdapter
import app.json.JsonKey
import app.sync.SyncState
import com.google.common.collect.Collections2
import com.google.common.collect.ImmutableList
import com.dordatix.base.models.devices.Device
import room.Holder
import java.util.TimeZone

abstract class HomeData {
    //<editor-fold desc="Model">
    abstract val homeId: String?

    abstract val title: String?

    abstract val location: String?

    abstract val description: String

    /**
     * Stored room order read by getSortedRooms; null or empty means there is no custom order.
     */
    abstract val roomIds: List<String>?

    abstract val rooms: ImmutableList<Holder>?

    abstract val modules: ImmutableList<SyncState>?

    abstract val members: ImmutableList<User?>?

    abstract val schedules: ImmutableList<Capability?>?

    abstract val devices: ImmutableList<Device?>?

    abstract val status: HomeRef?

    abstract val version: Int?

    abstract val createdAt: Config

    /**
     * Also exposed as config, and it is the value setConfig writes.
     */
    abstract val updatedAt: Config

    /**
     * build() fills this with TimeZone.getDefault() when it is unset, but autoBuild() alone does
     * not.
     */
    abstract val timeZone: TimeZone?

    abstract val values: ImmutableList<Double?>?
    //</editor-fold>

    abstract fun toBuilder(): HomeDraftBuilder

    /** The home id under the name the JSON layer uses (ZoneIdAccessor, the parsers). */
    val id: String?
        get() = homeId

    /** The home's settings as received, which parsers fill and mergers union: [updatedAt]. */
    val config: Config
        get() = updatedAt

    /** The home's reference, under the name the error and status parsers use: [status]. */
    val homeRef: HomeRef?
        get() = status

    /**
     * Rooms sorted by the default comparator, then by the stored room ids order when there is one.
     * Without a stored order, the rooms are returned as they are.
     */
    fun getSortedRooms(): ImmutableList<Holder>? {
        var rooms = this.rooms

        // Null and empty both yield an empty list, so this path never returns null despite the
        // nullable return type.
        if (rooms.isNullOrEmpty()) {
            return ImmutableList.of()
        }

        // Sorting a copy leaves the held immutable list untouched. The sorted copy is used only
        // when a stored order exists.
        val result = ArrayList(rooms).also { it.sortWith(Holder.COMPARATOR) }
        val orderedIds = roomIds

        if (!orderedIds.isNullOrEmpty()) {
            // sortedWith is stable, so rooms that RoomIdComparator ranks equal keep their
            // Holder.COMPARATOR order from the copy.
            rooms = ImmutableList.copyOf(result.sortedWith(RoomIdComparator(orderedIds, nullsFirst())))
        }
        return rooms
    }

    abstract class Builder {
        /**
         * Seeds the non-null description, updatedAt and createdAt, so a draft whose callers never
         * set them can still be built.
         */
        init {
            setDescription("")
            setUpdatedAt(Config.builder().build())
            setCreatedAt(Config.builder().build())
        }

        abstract fun setVersion(version: Int?): HomeDraftBuilder

        abstract fun setDevices(devices: ImmutableList<Device?>?): HomeDraftBuilder

        abstract val homeId: String?

        abstract fun setHomeId(homeId: String?): HomeDraftBuilder

        /**
         * setId, setConfig and setHomeRef map the JSON layer's names onto setHomeId, setUpdatedAt
         * and setStatus.
         */
        fun setId(id: String?): HomeDraftBuilder = setHomeId(id)

        fun setConfig(config: Config): HomeDraftBuilder = setUpdatedAt(config)

        fun setHomeRef(homeRef: HomeRef?): HomeDraftBuilder = setStatus(homeRef)

        abstract fun setTitle(title: String?): HomeDraftBuilder

        abstract fun setLocation(location: String?): HomeDraftBuilder

        abstract fun setDescription(description: String): HomeDraftBuilder

        abstract fun setModules(modules: ImmutableList<SyncState>?): HomeDraftBuilder

        abstract val modules: ImmutableList<SyncState>?

        abstract fun setRooms(rooms: ImmutableList<Holder>?): HomeDraftBuilder

        abstract val rooms: ImmutableList<Holder>?

        abstract fun setStatus(status: HomeRef?): HomeDraftBuilder

        abstract fun setMembers(members: ImmutableList<User?>?): HomeDraftBuilder

        abstract fun setCreatedAt(config: Config): HomeDraftBuilder

        abstract fun setUpdatedAt(config: Config): HomeDraftBuilder

        abstract fun setTimeZone(timeZone: TimeZone?): HomeDraftBuilder

        abstract val timeZone: TimeZone?

        abstract fun setValues(values: ImmutableList<Double?>?): HomeDraftBuilder

        abstract fun setSchedules(schedules: ImmutableList<Capability?>?): HomeDraftBuilder

        /**
         * Skips the normalisation in build(), so calling it directly leaves the time zone, modules
         * and rooms exactly as set.
         */
        abstract fun autoBuild(): HomeDataValue

        fun build(): HomeData {
            // Filled before autoBuild, so every home built through this method carries a time
            // zone.
            if (timeZone == null) {
                setTimeZone(TimeZone.getDefault())
            }
            var moduleList = modules
            val home = homeId
            // Only a non-empty module list is rewritten; a null or empty list reaches setModules
            // unchanged.
            if (moduleList != null && !moduleList.isEmpty()) {
                // Modules whose sub modules are marked unreachable as well
                val upgradeIds: MutableList<String?> = ArrayList()

                for (module in moduleList) {
                    // Collects the deviceId of each module that has no title, has tags, and whose
                    // endDate config reads reachable as false, with true as the default when the
                    // key is missing.
                    if (module.title() == null && module.tags() != null && !(module.endDate().get(HomeData.REACHABLE_KEY, true) as Boolean)) {
                        upgradeIds.add(module.deviceId())
                    }
                }

                val value: ImmutableList.Builder<SyncState> = ImmutableList.builder()

                for (module in moduleList) {
                    // Each module is rebuilt through progress() so it can take the draft's home
                    // id.
                    val newModule = module.progress()
                    newModule.setHomeId(home)
                    // Matches titles against the collected device ids. Example: module A has
                    // deviceId "a", a null title, tags, and reachable false, so "a" is collected;
                    // module B has title "a", so B is also marked unreachable.
                    if (upgradeIds.contains(module.title())) {
                        val newConfig = module.endDate().toBuilder()
                        newConfig.set(
                            HomeData.REACHABLE_KEY,
                            false as Boolean
                        )
                        newModule.endDate(newConfig.build())
                    }

                    value.add(newModule.build())
                }

                moduleList = value.build()
            }

            // Called even when the list is unchanged, and before the room step, so the modules
            // getter read below sees the rewritten list.
            setModules(moduleList)
            var roomList = rooms
            if (roomList != null && !roomList.isEmpty()) {
                val moduleIds: Collection<String?>?
                if (modules != null) {
                    // Collections2.transform returns a lazy view, so each contains() call below
                    // maps every module through DeviceIdFunction again.
                    moduleIds = Collections2.transform(modules, DeviceIdFunction())
                } else {
                    moduleIds = null
                }
                val roomHomeId = homeId

                val newRooms: MutableList<Holder> = ArrayList<Holder>(roomList.size)

                for (room in roomList) {
                    var moduleIdList: ImmutableList<String?>? = room.getDeviceIds()
                    // Keeps only device ids present among the modules. Example: a room with [a, b]
                    // and modules [a] keeps [a]. When either list is null, the room's list becomes
                    // null rather than empty.
                    if (moduleIdList != null && moduleIds != null) {
                        moduleIdList = ImmutableList.copyOf<String?>(
                            Collections2.filter(
                                moduleIdList,
                                { moduleId: String? -> moduleIds.contains(moduleId) })
                        )
                    } else {
                        moduleIdList = null
                    }

                    val newRoom = room.toBuilder()
                    newRoom.setHomeId(roomHomeId)
                    newRoom.deviceIds = moduleIdList
                    newRooms.add(newRoom.build())
                }

                // Re-sorted after rebuilding, so setRooms receives a sorted list whenever there
                // are rooms.
                newRooms.sortWith(Holder.COMPARATOR)
                roomList = ImmutableList.copyOf(newRooms)
            }

            setRooms(roomList)
            return this.autoBuild()
        }
    }

    companion object {
        /**
         * Reads the reachable flag of a module's endDate config; FLAG_KEY refers to this same key
         * object.
         */
        @JvmField
        val REACHABLE_KEY: JsonKey<Boolean?> = JsonKey<Boolean?>(
            "reachable",
            BooleanAdapter.INSTANCE as app.json.TypeAdapter<Boolean?>
        )

        /** The same key, under the name the parsers read before building a home. */
        @JvmField
        val FLAG_KEY: JsonKey<Boolean?> = REACHABLE_KEY

    }
}
