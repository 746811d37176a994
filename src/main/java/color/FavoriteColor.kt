/*
 * A serializable favorite color keyed by a ColorId, with optional brightness, hue, saturation and
 * temperature. Builder holds mutable fields that start at ColorId.Undefined and null.
 */
package color

import java.io.Serializable

data class FavoriteColor(
    val id: ColorId,
    val brightness: Int?,
    val hue: Int?,
    val saturation: Int?,
    val temperature: Int?,
) : Serializable {

    class Builder {
        var colorId: ColorId = ColorId.Undefined
        var brightness: Int? = null
        var hue: Int? = null
        var saturation: Int? = null
        var temperature: Int? = null
    }

    override fun toString(): String {
        return "FavoriteColor(id=$id, brightness=$brightness, hue=$hue, saturation=$saturation, temperature=$temperature)"
    }
}
