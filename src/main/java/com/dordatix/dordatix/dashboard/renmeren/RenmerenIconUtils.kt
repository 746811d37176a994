package com.dordatix.dordatix.dashboard.renmeren

/**
 * Wind icons of the wind gauge (dashboard and medium widget).
 */
class RenmerenIconUtils {

    /**
     * What the wind icon shows: a direction arrow, calm (no wind) or a variable direction.
     */
    enum class WindSymbolType {
        ARROW,
        CALM,
        VARIABLE
    }
}
