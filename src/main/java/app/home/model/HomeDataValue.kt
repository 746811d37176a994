/*
 * Holds a built home as one immutable Kotlin value whose sixteen properties override HomeData's
 * accessors. Java callers get it only through HomeDraftBuilder.autoBuild(), and they change it by
 * calling toBuilder(), editing the builder and building again.
 */
package app.home.model

import app.capability.Capability
import app.graph.units.User
import app.home.model.HomeDraft.HomeDraftBuilder
import app.home.model2.Config
import app.sync.SyncState
import com.dordatix.base.models.devices.Device
import com.google.common.collect.ImmutableList
import room.Holder
import java.util.TimeZone

/**
 * The built home: the value HomeData.Builder.autoBuild() gives, compared by all of its fields.
 */
data class HomeDataValue(
    override val homeId: String?,
    override val title: String?,
    override val location: String?,
    override val description: String,
    override val roomIds: List<String>?,
    override val rooms: ImmutableList<Holder>?,
    override val modules: ImmutableList<SyncState>?,
    override val members: ImmutableList<User?>?,
    override val schedules: ImmutableList<Capability?>?,
    override val devices: ImmutableList<Device?>?,
    override val status: HomeRef?,
    override val version: Int?,
    override val createdAt: Config,
    override val updatedAt: Config,
    override val timeZone: TimeZone?,
    override val values: ImmutableList<Double?>?
) : HomeData() {

    /**
     * The builder starts with this value's fields. updatedAt goes into the builder's config field,
     * and autoBuild passes it back in the same place, so an unedited round trip gives an equal
     * value.
     */
    override fun toBuilder(): HomeDraftBuilder = HomeDraftBuilder(this)
}
