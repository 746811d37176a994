/*
 * Drawer entry of the HEADER type that holds the title and description arrays passed to the
 * constructor by reference, so outside edits to those arrays show through.
 */
package com.dordatix.dordatix.v2.navdrawer.items;

public class WSNavigationDrawerHeaderItem extends WSNavigationDrawerItem {
    public String[] titles;
    public String[] descriptions;

    public WSNavigationDrawerHeaderItem(String[] titles, String[] descriptions) {
        this.titles = titles;
        this.descriptions = descriptions;
    }

    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.HEADER;
    }
}
