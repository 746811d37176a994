/*
 * Runnable that performs one of three actions chosen by kind, after casting target and argument to
 * the types that kind expects. Kind 0 shows content in a product details view, kind 1 replaces a
 * push dispatcher's fallback handler, and any other kind removes a refreshable from keyed
 * listeners.
 */
package app.tasks

import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity
import app.provider2.PushDispatcherImpl
import app.provider2.PushHandler
import app.observable.BindingLookup
import app.observable.ObservableCollectionMap
import app.model4.Refreshable
import content.ContentInfo

internal class MultiActionTask(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val causeClass = target as ProductDetailsActivity
                // The argument must be a list whose first element is ContentInfo; an empty list
                // throws.
                val event = argument as List<*>
                val datasetMap = event[0] as ContentInfo
                causeClass.detailView.setViewModel(datasetMap)
            }
            1 -> {
                val causeClass = target as PushDispatcherImpl
                val event = argument as PushHandler
                causeClass.fallbackHandler = event
            }
            else -> {
                val causeClass = target as ObservableCollectionMap<*, *, *, *, *>
                val event = argument as Refreshable
                var disposition = causeClass.keyedListeners
                var observers = disposition.listenersByKey
                // Each key is mapped through BindingLookup, and each non-null result has the
                // refreshable removed.
                for (reference in observers.keys.asSequence().map(BindingLookup(disposition))) {
                    if (reference != null) {
                        reference.remove(event)
                    }
                }
            }
        }
    }
}
