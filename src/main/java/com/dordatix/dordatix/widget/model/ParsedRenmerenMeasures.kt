package com.dordatix.dordatix.widget.model

import com.dordatix.dordatix.dashboard.renmeren.RenmerenIconUtils
import java.io.Serializable

/**
 * Parsed wind measures
 */
data class ParsedRenmerenMeasures constructor(
    var windUnit: String? = null,
    var gustStrength: Int? = null,
    var windStrengthMax: Int? = null,
    var windAngle: Int? = null,
    var windStrength: Int? = null,
    var windSymbolType: RenmerenIconUtils.WindSymbolType? = null,
    var historicWindAngles: List<Int>? = null,
    var gustAngle: Int? = null,
    var windAngleMax: Int? = null,
    var windDirection: String? = null,
    var windDirectionWithoutAngle: String? = null
) : Serializable
