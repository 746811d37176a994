/*
 * Chooses which home id to show. It first gathers the module types from every device module. It
 * then keeps the saved home only if that home passes HomeFilter for those types. Otherwise it
 * takes the filtered home that sorts first by id. It returns null when no home qualifies.
 */
package app.home8;

import app.home.model.HomeData;
import app.provider.ComponentProvider;
import app.dashboard.KitModule;
import app.dashboard.RouteHandler;
import app.sync.ModuleType;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class DefaultHomeSelector implements HomeSelector {

    // region Variables

    public final ComponentProvider storage;
    public final List<KitModule<?>> devices;
    public final RouteHandler configProvider;

    // endregion

    // region Constructor

    public DefaultHomeSelector(List<KitModule<?>> devices, ComponentProvider storage, RouteHandler configProvider) {
        this.devices = devices;
        this.storage = storage;
        this.configProvider = configProvider;
    }

    // endregion

    // region HomeSelector implementation

    @Override
    public String selectHomeId(ImmutableList<HomeData> homes) {
        // Reads the saved home id from the storage's third component; only a non-null, non-empty
        // result is checked against the homes below.
        String savedId = this.storage.getThirdComponent().getString2("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME", "defaultStorageConfiguration");

        // Get all ModuleType available
        List<ModuleType> allModuleType = new ArrayList<ModuleType>();
        // Devices whose getModuleTypes() is null add nothing; repeated types are kept, which does
        // not change the filter's result.
        for (KitModule<?> device : devices) {
            if (device.getModuleTypes() != null) {
                for (ModuleType type : device.getModuleTypes()) {
                    allModuleType.add(type);
                }
            }
        }

        if (savedId != null && !savedId.isEmpty()) {
            // Keep the saved home if it is among the homes with one of these module types
            List<HomeData> filteredHomes = FluentIterable.from(homes).filter(new HomeFilter(allModuleType)).toSortedList(new HomeNameComparator());
            for (HomeData homeData : filteredHomes) {
                if (homeData.getHomeId().equals(savedId)) {
                    return savedId;
                }
            }
        }

        // Otherwise take the first home with any of these module types
        List<HomeData> filteredHome = FluentIterable.from(homes).filter(new HomeFilter(allModuleType)).toSortedList(new HomeSortComparator());
        // An empty filtered list leaves home null, so the method falls through to return null.
        HomeData home = filteredHome.isEmpty() ? null : filteredHome.get(0);
        if (home != null) {
            return home.getHomeId();
        }

        return null;
    }

    // endregion

}
