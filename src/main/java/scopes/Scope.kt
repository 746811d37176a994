package scopes

/**
 * Base of the model values kept for one scope of the model (a home, a room, a module...).
 * Subclasses add their own keys to equals and hashCode; here two scopes are equal when they are
 * of the same class.
 */
abstract class Scope : app.home.action.BaseParcelableAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && other.javaClass == javaClass
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
