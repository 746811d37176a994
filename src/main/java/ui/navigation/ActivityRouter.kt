/*
 * Router bound to an activity through a LifecycleHandler, which supplies the activity and carries
 * out startActivity. setContainer must run before startActivity or removeRequestsByTag, because
 * both dereference lifecycleHandler with !!. Detaching the activity resets lifecycleHandler to
 * null. An integer from its TransactionIndexer is saved in the instance state under
 * TransactionIndexer.currentIndex.
 */
package ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.bluelinelabs.conductor.internal.LifecycleHandler
import com.bluelinelabs.conductor.internal.TransactionIndexer

class ActivityRouter : Router() {
    @JvmField
    val transactionIndexer = TransactionIndexer()
    @JvmField
    var lifecycleHandler: LifecycleHandler? = null

    override val activity: Activity?
        get() = lifecycleHandler?.a

    override val router: Router
        get() = this

    override fun getTransactionIndexer(): TransactionIndexer {
        return transactionIndexer
    }

    override fun onActivityChanged(activity: Activity, attached: Boolean) {
        super.onActivityChanged(activity, attached)
        if (!attached) this.lifecycleHandler = null
    }

    override fun onActivityDestroyed() {
        super.onActivityDestroyed()
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putInt("TransactionIndexer.currentIndex", transactionIndexer.a)
    }

    override fun startActivity(intent: Intent) {
        lifecycleHandler!!.startActivity(intent)
    }

    override fun removeRequestsByTag(tag: String) {
        val lifecycleHandler = this.lifecycleHandler

        // Walk backwards so removals do not shift the indices still to visit
        var i = lifecycleHandler!!.g.size() - 1
        while (i >= 0) {
            val lifecycleHandler1 = this.lifecycleHandler
            // An entry is removed by its position when the value stored under its key equals tag.
            if (tag == lifecycleHandler1!!.g[lifecycleHandler1.g.keyAt(i)]) {
                this.lifecycleHandler!!.g.removeAt(i)
            }
            --i
        }
    }

    fun setContainer(lifecycleHandler: LifecycleHandler, newContainer: ViewGroup) {
        // Nothing happens when both the handler and the container are unchanged, so repeated calls
        // neither re-register the container nor post again.
        if (this.lifecycleHandler !== lifecycleHandler || container !== newContainer) {
            if (container != null) {
                val existingContainer = container
                if (existingContainer is GraphView2.ChangeHandlerFrameLayout) {
                    attachedContainers.remove(existingContainer)
                }
            }

            // Only ChangeHandlerFrameLayout containers are tracked in attachedContainers, and the
            // contains check keeps the same one from being added twice.
            if (newContainer is GraphView2.ChangeHandlerFrameLayout) {
                if (!attachedContainers.contains(newContainer)) {
                    attachedContainers.add(newContainer)
                }
            }

            this.lifecycleHandler = lifecycleHandler
            container = newContainer

            // Posting queues PostAttachRunnable on the container's message queue instead of
            // running it inside setContainer.
            newContainer.post(PostAttachRunnable(this))
        }
    }
}
