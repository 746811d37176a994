/*
 * Sends installation and dashboard analytics to Crashlytics Answers as custom events. Install
 * error events wait in a public stack until an install ends. reportInstallExit then drains that
 * stack, sending one error event per queued item, and ends with one summary event that carries the
 * exit code and installation mode. Dashboard events skip the stack and go out at once.
 */
package com.dordatix.base.tools.analytics.fabric;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dordatix.base.tools.analytics.fabric.events.InstallErrorEvent;
import com.dordatix.base.tools.analytics.fabric.events.InstallExperienceEvent;
import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallExitCode;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.library.utils.log.Log;

import java.util.Stack;

public class DordatixFabricAnswerAnalytics {

    /**
     * StandartAnalyticsWrapper pushes onto this stack and reportInstallExit empties it, so it
     * carries errors from the start of an install to its end.
     */
    public Stack<FabricMessage> messages = new Stack<FabricMessage>();

    public final void reportInstallExit(EInstallExitCode installExitCode, AnalyticsWrapper.EInstallationMode installationMode ) {
        new StringBuilder("installExitCode: ").append(installExitCode).append(" ,events num:").append(messages.size()).append(" shouldPublishEvents:true" );
        try {
            // Popping gives last-in-first-out order: if errors A then B were queued, B is sent
            // before A, and the stack is empty before the summary goes out.
            while(messages.size()>0) {
                FabricMessage msg = messages.pop();
                new StringBuilder("collected errors: msg: ").append(msg.event.description).append(" installExitCode:").append(installExitCode).append(" isInstallOfModules:").append(installationMode);
                Answers answers = Answers.getInstance();
                InstallErrorEvent event = new InstallErrorEvent();
                event.putCustomAttribute("Error description:", msg.event.description);
                event.putCustomAttribute("Installation type:", installationMode.name());
                answers.logCustom(event);
            }
            Answers answers = Answers.getInstance();
            InstallExperienceEvent event = new InstallExperienceEvent();
            event.putCustomAttribute("Exit code:", installExitCode.text);
            event.putCustomAttribute("Installation type:", installationMode.name());
            answers.logCustom(event);
        }
        catch(final Exception e) {
            Log.error(e);
        }
    }

    /**
     * Sends the given event unchanged, with no queuing.
     */
    public static void logDashEvent(final DashEventBase event) {
        Answers.getInstance().logCustom(event);
    }

    /**
     * Builds an event with no attributes, named by the enum's label.
     */
    public static void logDashEvent(final EDashAnalyticsEvent event) {
        Answers.getInstance().logCustom(new CustomEvent(event.label));
    }


}
