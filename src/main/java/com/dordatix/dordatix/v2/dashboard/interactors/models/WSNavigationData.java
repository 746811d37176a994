/*
 * Holds an enabled flag, a title and a list of device items; the constructor takes the list first
 * and stores that same list reference.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

import java.util.List;

public class WSNavigationData {

    public boolean enabled;
    public String title;
    public List<WSNavigationDeviceItem> deviceItems;

    public WSNavigationData(List<WSNavigationDeviceItem> deviceItems, boolean enabled, String title) {
        this.enabled = enabled;
        this.title = title;
        this.deviceItems = deviceItems;
    }

}
