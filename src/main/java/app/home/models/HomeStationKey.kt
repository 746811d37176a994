/*
 * Pairs a home id with a station id in a BaseParcelableAction.
 */
package app.home.models

import app.home.action.BaseParcelableAction

class HomeStationKey(
    val homeId: String,
    val stationId: String
) : BaseParcelableAction()
