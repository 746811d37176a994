package com.dordatix.dordatix.v2.navdrawer.items;

/**
 * Station row of the drawer: the station's device id, its name and a subtitle (shown only when
 * showSubtitle is set), and whether the station logo is shown.
 */
public class WSNavigationDrawerStationItem extends WSNavigationDrawerItem {
    public String deviceId;
    public String title;
    public String subtitle;
    public boolean showSubtitle;
    public boolean showIcon;

    public WSNavigationDrawerStationItem(String deviceId, String title, String subtitle, boolean showSubtitle, boolean showIcon) {
        this.deviceId = deviceId;
        this.title = title;
        this.subtitle = subtitle;
        this.showSubtitle = showSubtitle;
        this.showIcon = showIcon;
    }

    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.STATION;
    }
}
