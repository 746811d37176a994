package scopes

/**
 * Base of the model values kept for one scope of the model (a home, a room, a module...).
 * Subclasses add their own keys to equals and hashCode; here two scopes are equal when they are
 * of the same class. A scope is an account request (HomeModule2's HomeInfoEntry): the home registry hands it to the
 * account's home list, where AdapterModule routes it to its home.
 */
abstract class Scope : app.accountactions.AccountRequest() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && other.javaClass == javaClass
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
