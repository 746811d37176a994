/*
 * Returns the owner's weak listener set stored under the given key, or null when none exists.
 */
package app.observable

class BindingLookup(val owner : KeyedListeners<Any?, Any?>) : Function1<Any?, WeakListenerSet<Any?>?> {
    override fun invoke(key : Any?): WeakListenerSet<Any?>? {
        @Suppress("UNCHECKED_CAST")
        return owner.listenersByKey[key] as WeakListenerSet<Any?>?
    }

}
