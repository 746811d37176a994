package com.google.firebase.crashlytics.internal.common

import app.model4.Refreshable
import app.observable.ObservableCollectionMap
import app.observable.WeakListenerSet
import com.dordatix.logger.Logger

/**
 * The project's own queued task (an obfuscated name kept where its callers name it). Kind 3 adds a
 * listener to one key's set of an ObservableCollectionMap; once a model exists it is refreshed.
 * Errors are logged. The other callers' kinds (1, 2) are not written yet.
 */
class r_2(private val target: Any, private val key: Any?, private val argument: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as ObservableCollectionMap<Any?, Any, Collection<Any>, Refreshable, Refreshable>
                val listener = argument as Refreshable
                val byKey = map.keyedListeners.listenersByKey
                val set = (byKey[key] ?: WeakListenerSet<Any?>().also { byKey[key] = it }) as WeakListenerSet<*>
                set.add(listener)
                if (map.currentModel != null) {
                    try {
                        listener.refresh()
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
