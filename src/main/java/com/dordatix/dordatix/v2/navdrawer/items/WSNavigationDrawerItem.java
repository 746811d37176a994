/*
 * Base type for drawer entries; each subclass shown fixes its kind by returning one constant of
 * the nested enum from a final getItemType.
 */
package com.dordatix.dordatix.v2.navdrawer.items;

public abstract class WSNavigationDrawerItem {
    public enum WSNavigationDrawerItemType {
        HEADER,
        STATION,
        WEATHER_MAP,
        SETTING,
        SEPARATOR,
        HEADER_WMAP,
        HEADER_NEWS,
        NEWS_MESSAGE
    }

    public abstract WSNavigationDrawerItemType getItemType();
}
