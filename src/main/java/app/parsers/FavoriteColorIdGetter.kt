/*
 * Getter that reads the color id from a FavoriteColor through a typed property reference, given an
 * untyped instance.
 */
package app.parsers

import app.json.FieldGetter
import color.FavoriteColor
import color.ColorId as FavoriteColorId
import kotlin.reflect.KProperty1

class FavoriteColorIdGetter(val property: KProperty1<FavoriteColor, FavoriteColorId>): FieldGetter {
    @Suppress("UNCHECKED_CAST")
    override fun get(instance: Any): FavoriteColorId {
        // Any instance other than a FavoriteColor throws ClassCastException here.
        val favoriteColor = instance as FavoriteColor
        return property.get(favoriteColor)
    }
}
