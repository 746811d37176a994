/*
 * Workflow block that records an analytics event for one installation step, tagged with the item
 * name given at construction, and then finishes at once.
 */
package setup2;

import app.analytics.EventTracker;
import analytics.AnalyticsEvent;
import app.analytics.installer.InstallationEvents;
import app.install.software.InstallKeys;
import app.workflow.Block;

public final class InstallationStepBlock extends Block
{
    public final String itemName;

    public InstallationStepBlock(String itemName)
    {
        this.itemName = itemName;
        // Input parameters
        addOutput(InstallKeys.weatherKitTrackerKey);
    }

    @Override
    public void start()
    {
        InstallationEvents tracker = (InstallationEvents) requireParameter(InstallKeys.weatherKitTrackerKey);
        AnalyticsEvent event = new AnalyticsEvent("installation_step", 0);
        event.params.putString("item_name", itemName);
        EventTracker.track(event);
        // done is called right after tracking, so the block never waits on the event.
        done();
    }
}
