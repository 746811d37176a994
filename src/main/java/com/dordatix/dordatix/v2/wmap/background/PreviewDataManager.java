/*
 * Contract for preview state: whether a preview is active along with its id and name, which
 * modules match the previewed measure, and a refresh flag and pending key that consume calls read
 * and reset.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;

public interface PreviewDataManager {
    public boolean isActive();
    String getId();
    String getName();
    public void activate(final String id, final String name, final PublicMeasureType measure);
    public void reset();

    boolean isModuleRelevant(final WeatherStationModule module);

    public boolean consumeRefreshFlag();

    void setRefreshFlag(boolean value);

    public String consumePendingKey();
    public void setPendingKey(String pendingKey);
}
