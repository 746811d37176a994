package configurators

import app.home.model.HomeData
import app.menu.TitledIntentItem
import app.sync.SyncState

/** A kit's additions to the home settings screen: extra menu items and a look at each placed module. */
interface HomeConfigurator {
    fun createItemsForDialog(home: HomeData): List<TitledIntentItem>

    fun configureModule(module: SyncState)
}
