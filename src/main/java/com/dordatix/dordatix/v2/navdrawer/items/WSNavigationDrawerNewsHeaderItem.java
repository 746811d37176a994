/*
 * Drawer entry with no data that marks the news header; its getItemType always returns
 * HEADER_NEWS.
 */
package com.dordatix.dordatix.v2.navdrawer.items;

public class WSNavigationDrawerNewsHeaderItem extends WSNavigationDrawerItem {

    public WSNavigationDrawerNewsHeaderItem() {

    }

    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.HEADER_NEWS;
    }
}
