/*
 * Sends an error to listener sets kept per error category and returns a flag that those listeners
 * may change. For each category it creates and caches a KeyedListeners on first use. It then
 * visits the set under that registry's own key and the set under the model's class. A FlagUpdater
 * shares a one-element array seeded with the incoming flag, and the array's final value is
 * returned.
 */
package app.observable

import app.error.ErrorHandler
import java.util.WeakHashMap

class ErrorDispatcher : ErrorHandler {
    val weakCache = WeakHashMap<ErrorHandler.Category, KeyedListeners<Any?, Any?>>()

    override fun dispatchError(modelKey: Any, error: Error?, flag: Boolean): Boolean {
        val result = booleanArrayOf(flag)
        val listener = FlagUpdater(result, modelKey, error)
        var i = 0
        while (i < ErrorHandler.Category.values().size) {
            val errorType = ErrorHandler.Category.values()[i]
            var listenersWrapper = weakCache[errorType]
            if (listenersWrapper == null) {
                listenersWrapper = KeyedListeners<Any?, Any?>(Any::class.java)
                weakCache[errorType] = listenersWrapper
            }

            //  notify the listeners of the default key, then those of the model's class
            val entityType: Any = modelKey.javaClass
            val currentType: Any? = listenersWrapper.key
            val listeners = listenersWrapper.listenersByKey
            if (currentType != null) {
                val referencesSet = listeners[currentType] as WeakListenerSet<Any?>?
                referencesSet?.forEach(listener, null)
            }
            // If the model's class is the registry's key, the same set would otherwise be visited
            // twice.
            if (entityType != currentType) {
                val referencesSet = listeners[entityType] as WeakListenerSet<Any?>?
                referencesSet?.forEach(listener, null)
            }
            i++
        }

        //  return the flag, possibly updated by the listeners
        return result[0]
    }

}
