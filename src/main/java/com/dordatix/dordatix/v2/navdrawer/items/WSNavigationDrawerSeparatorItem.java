/*
 * Drawer entry with no data whose only role is to report the SEPARATOR type.
 */
package com.dordatix.dordatix.v2.navdrawer.items;

public class WSNavigationDrawerSeparatorItem extends WSNavigationDrawerItem {
    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.SEPARATOR;
    }
}
