package com.dordatix.dordatix.v2.navdrawer.items;

/**
 * Settings row of the drawer: its title and an optional icon drawable (null shows no icon).
 */
public class WSNavigationDrawerSettingItem extends WSNavigationDrawerItem {
    public String title;
    public Integer iconRes;

    public WSNavigationDrawerSettingItem(String title, Integer iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.SETTING;
    }
}
