package com.dordatix.dordatix.v2.wmap.background;

import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventDefault;

/**
 * Analytics events of the legacy weather map, sent through AnalyticsWrapper.logDashEvent. The
 * entry menu sends one when the visitor opens the map from its discover sheet without signing in.
 */
public final class WmapFabricEventsFactory {

    static final String ENTRY_POINT_EVENT = "wmap_entry_point";
    static final String ATTRIBUTE_ENTRY_POINT = "entry_point";
    static final String ATTRIBUTE_WITHOUT_ACCOUNT = "without_account";

    /**
     * Where the map was opened from.
     */
    public enum EntryPoint {
        /** The entry menu's discover sheet. */
        eDiscover
    }

    private WmapFabricEventsFactory() {
    }

    /**
     * One event per opening: the entry point's name and whether the map runs without an account.
     */
    public static DashEventDefault createEntryPointEvent(EntryPoint entryPoint, boolean withoutAccount) {
        return new DashEventDefault(ENTRY_POINT_EVENT)
                .setStringAttribute(ATTRIBUTE_ENTRY_POINT, entryPoint.name())
                .setStringAttribute(ATTRIBUTE_WITHOUT_ACCOUNT, String.valueOf(withoutAccount));
    }
}
