/*
 * Collects the fields of one installer analytics event and, on send, turns them into an Event
 * tracked through Netatlytics. Code is required: without it, send logs an error and tracks
 * nothing. Each other field is written only when it is set.
 */
package com.dordatix.installer.analytic;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.logger.Logger;

public final class NetatlyticsBuilder {
    private final String eventName;
    public InstallerInfo installerInfo;
    public Integer code;
    public Short hardwareVersion;
    public Short firmwareVersion;

    public NetatlyticsBuilder(String eventName) {
        this.eventName = eventName;
    }

    private String reason;

    public final void send() {
        if (code == null) {
            Logger.error("ecode null");
            return;
        }

        Event event = new Event(eventName);

        event.putInt("code", code);

        // Module type and install type come from installerInfo together, and installType must be
        // non-null whenever installerInfo is set.
        if (installerInfo != null) {
            event.putString("module_type", installerInfo.moduleType);
            event.putString("install_type", installerInfo.installType.value);
        }

        // The Short versions are widened to int, since the Event is filled through putInt.
        if (firmwareVersion != null) {
            event.putInt("firmware_version", firmwareVersion.intValue());
        }

        if (hardwareVersion != null) {
            event.putInt("hardware_version", hardwareVersion.intValue());
        }

        if (reason != null) {
            event.putString("reason", reason);
        }

        Netatlytics.track(event);

    }

}
