/*
 * Supplies the application component to the generic component manager as a new Dagger-built
 * WSAppComponent.
 */
package com.dordatix.dordatix.v2.components;

import com.dordatix.legacy.base.application.ComponentMgrGeneric;
import com.dordatix.legacy.base.application.NAComponentGeneric;

public class WSComponentMgr extends ComponentMgrGeneric<WSAppComponent, WSLoginComponent, WSDashComponent, Object> {
    @Override
    public final WSAppComponent createMainComponent() {
        // Each call builds a separate component with its own scoped instances.
        return DaggerWSAppComponent.create();
    }
}
