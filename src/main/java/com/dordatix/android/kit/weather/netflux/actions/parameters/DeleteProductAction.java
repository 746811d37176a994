/*
 * Module action; its protected constructor passes null for both base constructor arguments.
 */
package com.dordatix.android.kit.weather.netflux.actions.parameters;

import com.dordatix.base.netflux.actions.parameters.homes.modules.module.BaseModuleAction;

public class DeleteProductAction extends BaseModuleAction {
    protected DeleteProductAction() {
        super(null, null);
    }
}
