/*
 * Route value holding the URI that matched a link filter and its query parameters. Equality, hash
 * and text form are built from both fields, so two routes for the same URI and parameters compare
 * equal.
 */
package app.debug

import android.net.Uri
import androidx.preference.f_2

class DebugListRoute(val filteredURL : Uri, params : LinkedHashMap<String,String>) : f_2(0){
    val params : Map<String,String> = params

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugListRoute) return false

        if (params != other.params) return false
        if (filteredURL != other.filteredURL) return false

        return true
    }

    override fun hashCode(): Int {
        var result = params.hashCode()
        result = 31 * result + filteredURL.hashCode()
        return result
    }

    override fun toString(): String {
        return "DebugListRoute(params=$params, filteredURL=$filteredURL)"
    }
}
