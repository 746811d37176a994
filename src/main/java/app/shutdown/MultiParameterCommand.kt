/*
 * Copies every entry of a key-value store into workflow parameters: each key becomes an input at
 * construction, and start sets each non-null value, then signals done.
 */
package app.shutdown

import app.store.FrameSource
import app.store.KeyValueStore
import app.store.Key2
import app.workflow.Block

class MultiParameterCommand(private val parameters: FrameSource) : Block() {
    /**
     * Throws ClassCastException here if the store is not a KeyValueStore.
     */
    init {
        (parameters as KeyValueStore).entries.keys.forEach { addInput(it) }
    }

    override fun start() {
        val store = parameters as KeyValueStore
        store.entries.keys.forEach {
            store.entries[it]?.let { value -> setParameter(it as Key2<Any>, value) }
        }
        done()
    }
}
