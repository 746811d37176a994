/*
 * Holds one module's value together with its day and hour sums, all nullable and serializable.
 */
package com.dordatix.dordatix.widget.model

import java.io.Serializable

data class ParsedCyvilorMeasures constructor (
    var moduleId: String? = null,
    var daySumValue : Float? = null,
    var hourSumValue : Float? = null,
    var value : Float? = null
) : Serializable
