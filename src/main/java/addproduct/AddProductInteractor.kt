package addproduct

import app.dashboard.KitModule
import com.dordatix.base.kit.install.ProductInstaller
import installer.ChannelSelectionBridge
import installer.InteractorCallback

/**
 * Product chooser interactor: lists the installers of every kit that are shown in the list,
 * ordered by their sort order, each installer once.
 */
class AddProductInteractor(private val kits: List<Any>) : ChannelSelectionBridge {
    private val callbacks = LinkedHashSet<InteractorCallback>()

    override fun addCallback(callback: InteractorCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: InteractorCallback) {
        callbacks.remove(callback)
    }

    override fun refresh() {
        val installers = ArrayList<ProductInstaller>()
        kits.forEach { kit ->
            (kit as KitModule<*>).installer()?.productInstallers?.forEach {
                if (it.showInList && !installers.contains(it)) {
                    installers.add(it)
                }
            }
        }
        installers.sortBy { it.sortOrder }
        callbacks.toList().forEach { it.onProductInstallers(installers) }
    }
}
