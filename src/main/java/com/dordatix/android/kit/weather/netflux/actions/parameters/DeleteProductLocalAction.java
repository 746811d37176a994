/*
 * Home-level action that carries a product id alongside the entity id handed to the base home
 * action.
 */
package com.dordatix.android.kit.weather.netflux.actions.parameters;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

public class DeleteProductLocalAction extends BaseHomeAction {
    public String productId;

    public DeleteProductLocalAction(String entityId, String productId) {
        super(entityId);
        this.productId = productId;
    }
}
