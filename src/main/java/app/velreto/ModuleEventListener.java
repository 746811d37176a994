/*
 * Callbacks for managing a module: refresh and retry, binding a module, reacting to modules added
 * or removed, and setting the view state.
 */
package app.velreto;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementContract;

public interface ModuleEventListener {
    void refresh();

    void retry();

    void bindModule(ActivityModule module);

    void onModuleAdded(ModuleKey key);

    void onModuleRemoved(ModuleKey key);

    void setState(OutdoorModuleManagementContract.View state);
}
