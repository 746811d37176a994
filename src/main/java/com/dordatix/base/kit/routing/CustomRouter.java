/*
 * Each kit supplies its custom route names here; RoutingManager requires every name to be unique
 * across all kits.
 */
package com.dordatix.base.kit.routing;

import java.util.List;

public abstract class CustomRouter {
    public abstract List<String> getCustomRoutes();
}
