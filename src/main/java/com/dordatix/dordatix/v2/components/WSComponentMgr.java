package com.dordatix.dordatix.v2.components;

import com.dordatix.legacy.base.application.ComponentMgrGeneric;
import com.dordatix.legacy.base.application.NAComponentGeneric;

public class WSComponentMgr extends ComponentMgrGeneric {
    @Override
    public final NAComponentGeneric createMainComponent() {
        // The app-wide component is rebuilt from scratch on every call.
        return DaggerWSAppComponent.create();
    }
}
