/*
 * A router that declares no custom routes, so it can never cause a duplicate-route conflict.
 */
package com.dordatix.base.kit.routing;

import java.util.ArrayList;
import java.util.List;

public class EmptyRouter extends CustomRouter {
    @Override
    public List<String> getCustomRoutes() { return new ArrayList<>(); }
}
