/*
 * Data class holding one Config, so equality and copy go by it.
 */
package app.specs

import app.home.model2.Config

data class Specifications(
    val config: Config) {

    class Defaults {
        init {
            val config = Config.builder().build()
        }
    }
}
