/*
 * Contract for starting removal of a module and later reporting success, or an Error, to a
 * listener.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import com.dordatix.base.model.module.Module;

public interface ModuleRemover {

    void removeModule(Module module, Listener listener);

    interface Listener {
        void onSuccess();

        void onError(Error error);
    }
}
