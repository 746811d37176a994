/*
 * Subscribes and unsubscribes module events by ModuleKey and manages listeners. A
 * CyvilorActivityModule can also be removed because it implements the contract's View.
 */
package cyvilor;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementContract;

public interface ModuleEventSource {

    void subscribe(ModuleKey key);
    void unsubscribe(ModuleKey key);
    /**
     * Adding needs the concrete CyvilorActivityModule, but removal accepts any
     * ModuleEventListener.
     */
    void addListener(CyvilorActivityModule listener);
    void removeListener(CyvilorModuleManagementContract.View listener);
    void clearListeners();
}
