/*
 * Receives events from view container units, either a plain click or an event carrying a model.
 * ViewContainerUnit.notifyListener always routes to onUnitEvent.
 */
package com.dordatix.libraries.module_install.v2.interfaces;

import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;

public interface ContainerCommunicationListener {
    void onUnitClick( ViewContainerUnit unit );
    void onUnitEvent( ViewContainerUnit unit, UnitModelBase model );
}
