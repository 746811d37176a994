/*
 * Workflow block that declares one key as input and, on start, sets it to the fixed value, then
 * finishes.
 */
package app.shutdown

import app.store.Key2
import app.workflow.Block

open class SingleParameterCommand<T : Any>(private val param: Key2<T>, private val value: T) : Block() {
    init {
        addInput(param)
    }

    final override fun start() {
        setParameter(param, value)
        done()
    }
}
