/*
 * Strategy for choosing one home out of a list of homes.
 */
package com.dordatix.base.kit.routing.homeselector;

import com.dordatix.base.model.home.Home;

import java.util.List;

public interface HomeSelector {

    Home selectHome(List<Home> homes);

}
