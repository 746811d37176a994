/*
 * Identifies a controlled item by home and, optionally, by room, module, scenario and measure.
 * Gson reads and writes it under the JSON key names given in each annotation.
 */
package com.dordatix.base.kit.devicecontrols

import com.google.gson.annotations.SerializedName as b_2

data class ControlId(
    @b_2("homeId")
    private val homeId: String,
    @b_2("roomId")
    private val roomId: String?,
    @b_2("moduleId")
    private val moduleId: String?,
    @b_2("scenarioId")
    private val scenarioId: String?,
    @b_2("measure")
    private val measure: Measure?
) {
    /**
     * Gson matches these constants by their names, so renaming one changes what JSON value it
     * accepts.
     */
    enum class Measure {
        TEMPERATURE,
        HUMIDITY
    }

    fun getHomeId(): String = homeId

    fun getRoomId(): String? = roomId

    /** The module the control stands for; the dashboard route opens its details. */
    val deviceId: String? get() = moduleId

    companion object Factory
}
