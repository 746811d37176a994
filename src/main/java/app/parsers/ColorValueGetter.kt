/*
 * Reads an Int? property from a FavoriteColor, with the property held untyped and cast again on
 * every get.
 */
package app.parsers

import app.json.FieldGetter
import color.FavoriteColor
import keychain.Keychain
import kotlin.reflect.KProperty1

class ColorValueGetter(val property: Any): FieldGetter, Keychain.Resolver {

    @Suppress("UNCHECKED_CAST")
    override fun get(instance: Any): Any? {
        // Type arguments are erased, so this cast only checks that the object is a KProperty1.
        val propertyRef = property as KProperty1<FavoriteColor, Int?>
        val favoriteColor = instance as FavoriteColor
        return propertyRef.get(favoriteColor)
    }

}
