/*
 * Adds a home identifier to Scope's equality, so two HomeScoped values are equal only when Scope's
 * own equals agrees and their homeId strings match.
 */
package app.model

import scopes.Scope

abstract class HomeScoped(

    open val homeId: String

) : Scope() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeScoped) return false
        if (!super.equals(other)) return false

        if (homeId != other.homeId) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from Scope's hash and folds in homeId, so values that are equal under equals
        // above also share a hash code.
        var result = super.hashCode()
        result = 31 * result + homeId.hashCode()
        return result
    }

}
