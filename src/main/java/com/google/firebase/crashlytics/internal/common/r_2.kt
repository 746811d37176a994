package com.google.firebase.crashlytics.internal.common

import app.model4.Refreshable
import app.productdetails.ProductTabsCallback
import com.dordatix.android.marketingmessaging.models.MarketingProduct
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity
import app.observable.ObservableCollectionMap
import app.observable.WeakListenerSet
import com.dordatix.logger.Logger

/**
 * The project's own queued task (an obfuscated name kept where its callers name it). Kind 3 adds a
 * listener to one key's set of an ObservableCollectionMap; once a model exists it is refreshed.
 * Errors are logged. Kind 1 (the product details screen, once its video surface is ready) asks the
 * screen's marketing client for the product's contents in the news locale.
 */
class r_2(private val target: Any, private val key: Any?, private val argument: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as ProductDetailsActivity
                val product = key as MarketingProduct
                activity.model.getProductContents(product.sku, argument as String, ProductTabsCallback(activity.presenter))
            }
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
