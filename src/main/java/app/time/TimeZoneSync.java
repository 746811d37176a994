/*
 * Workflow block that, when started, stores the device's default time-zone ID under the time-zone
 * setup key and finishes at once.
 */
package app.time;

import app.install3.SetupKeys;
import app.workflow.Block;

import java.util.TimeZone;

public final class TimeZoneSync extends Block {

    public TimeZoneSync() {
        addInput(SetupKeys.ieTimeZone);
    }

    @Override
    public void start() {
        setParameter(SetupKeys.ieTimeZone, TimeZone.getDefault().getID());
        done();
    }
}
