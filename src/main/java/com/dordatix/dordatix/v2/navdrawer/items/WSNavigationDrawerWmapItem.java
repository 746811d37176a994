/*
 * Drawer entry for a weather map that holds its boxed map id, which may be null, and its title,
 * and reports the WEATHER_MAP type.
 */
package com.dordatix.dordatix.v2.navdrawer.items;

public class WSNavigationDrawerWmapItem extends WSNavigationDrawerItem {
    public Integer mapId;
    public String title;

    public WSNavigationDrawerWmapItem(Integer mapId, String title) {
        this.mapId = mapId;
        this.title = title;
    }

    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.WEATHER_MAP;
    }
}
