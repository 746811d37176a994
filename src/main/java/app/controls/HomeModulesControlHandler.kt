/*
 * On reset, the handler fills the publisher's control map for the selected home, keyed by the JSON
 * form of each module's ControlId. It stops without changes when there is no publisher yet, no
 * selected home id, or no home for that id. A module's room is found by matching its source() to a
 * room id, and each control gets a pending intent for the module's dashboard details route.
 */
package app.controls

import android.app.PendingIntent
import android.content.Context
import android.service.controls.Control
import android.service.controls.DeviceTypes
import android.service.controls.templates.ControlTemplate
import app.compat.ControlBuilder
import app.events2.CardListBinder
import app.events2.ConfirmAction
import app.model.HomeScoped
import com.dordatix.base.kit.devicecontrols.ControlId
import com.dordatix.base.kit.routing.DashboardDetailsRoute
import com.google.gson.Gson

/**
 * The weather kit's device-control provider: on reset it publishes one control per module of the
 * selected home to the controls service's publisher, each opening the module's dashboard details.
 * Weather modules take no control action, so it has no model.
 */
class HomeModulesControlHandler(
    private val context: Context,
    private val manager: ControlManager,
    private val selectedHome: ConfirmAction,
    private val homes: CardListBinder,
) : ControlHandler() {

    private val gson = Gson()

    override fun getModel(): HomeScoped? = null

    override fun reset() {
        val publisher = manager.publisher ?: return
        val homeId = selectedHome.validText ?: return
        val home = homes.getValue(homeId) ?: return
        // A module whose source matches no room gets a null room id and an empty subtitle and
        // zone.
        val rooms = home.rooms.orEmpty().associateBy { it.id }
        for (module in home.modules.orEmpty()) {
            val room = rooms[module.source()]
            val controlId = gson.toJson(ControlId(homeId, room?.id, module.deviceId(), null, null))
            val route = DashboardDetailsRoute(homeId, room?.id, module.deviceId())
            // The request code comes from the route's hash, so modules with different routes get
            // different request codes. FLAG_CANCEL_CURRENT replaces an earlier intent with the
            // same request code.
            val intent = PendingIntent.getActivity(
                context, route.hashCode() + 7678, route.buildLaunchIntent(context), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            // The title is the module's summary, or its device id when there is none.
            publisher.controls[controlId] = ControlBuilder.create(controlId, intent)
                .setTitle(module.summary() ?: module.deviceId())
                .setSubtitle(room?.name.orEmpty())
                .setStructure(home.title.orEmpty())
                .setZone(room?.name.orEmpty())
                .setDeviceType(DeviceTypes.TYPE_UNKNOWN)
                .setControlTemplate(ControlTemplate.getNoTemplateObject())
                .setStatus(Control.STATUS_OK)
                .build()
        }
    }
}
