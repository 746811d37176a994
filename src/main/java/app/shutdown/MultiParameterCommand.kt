package app.shutdown

import app.store.FrameSource
import app.store.KeyValueStore
import app.workflow.Block

class MultiParameterCommand(private val parameters: KeyValueStore) : Block() {
    /**
     * Throws ClassCastException here if the store is not a FrameSource.
     */
    init {
        (parameters as FrameSource).entries.keys.forEach { addInput(it) }
    }

    override fun start() {
        val store = parameters as FrameSource
        store.entries.keys.forEach {
            // Keys whose value is null are declared as inputs but never written.
            store.entries[it]?.let { value -> setParameter(it, value) }
        }
        done2()
    }
}
