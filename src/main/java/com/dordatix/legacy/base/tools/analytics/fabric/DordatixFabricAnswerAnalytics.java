/*
 * Collects install analytics events during an installation and later sends them to Answers with
 * one summary event; dash events are sent at once. collectEvent pushes onto a pending stack, and
 * publishInstallMainEvents or publishInstallModulesEvents drains it. Each publish logs one error
 * event per collected entry, followed by an experience event that carries the exit code and the
 * installation mode.
 */
package com.dordatix.legacy.base.tools.analytics.fabric;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dordatix.legacy.base.tools.analytics.fabric.events.InstallErrorEvent;
import com.dordatix.legacy.base.tools.analytics.fabric.events.InstallExperienceEvent;
import com.dordatix.legacy.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.legacy.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallExitCode;
import com.dordatix.legacy.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.library.utils.log.Log;

import java.util.Stack;

public class DordatixFabricAnswerAnalytics {

    /**
     * Events waiting for the next publish; because the Stack is drained with pop, they are sent
     * newest first.
     */
    private Stack<FabricMessage> pendingMessages;

    public DordatixFabricAnswerAnalytics() {
        pendingMessages = new Stack<>();
    }

    /**
     * The two public publish methods differ only in the installation mode recorded on every event.
     */
    public void publishInstallModulesEvents(EInstallExitCode exitCode) {
        publishInstallEvents(exitCode, AnalyticsWrapper.EInstallationMode.eStationModuleInstallProcess);
    }

    public void publishInstallMainEvents(EInstallExitCode exitCode) {
        publishInstallEvents(exitCode, AnalyticsWrapper.EInstallationMode.eMainInstallProcess);
    }

    public void collectEvent(EInstallAnalyticsEvent event) {
        new StringBuilder("event:").append(event);

        pendingMessages.add(new FabricMessage(event));
    }

    /**
     * If logging throws, the exception is logged and publishing stops; the message popped at that
     * moment is lost, while any still on the stack stay pending for a later publish.
     */
    private void publishInstallEvents(EInstallExitCode exitCode, AnalyticsWrapper.EInstallationMode analyticsInstallMode) {
        new StringBuilder("installExitCode: ").append(exitCode)
                .append(" ,events num:").append(pendingMessages.size())
                .append(" shouldPublishEvents:true");

        try {
            while (pendingMessages.size() > 0) {
                FabricMessage message = pendingMessages.pop();

                StringBuilder sb = new StringBuilder();
                sb.append("collected errors: msg: ").append(message.installAnalyticsEvent().msg()).append(" installExitCode:").append(exitCode).append(" isInstallOfModules:").append(analyticsInstallMode);

                InstallErrorEvent error = new InstallErrorEvent()
                        .putError(message.installAnalyticsEvent().msg()).putIsMainInstallationProcess(analyticsInstallMode.name());

                Answers.getInstance().logCustom(error);
            }

            // The summary is sent once per publish call after the stack is empty, even when no
            // errors were collected.
            InstallExperienceEvent installationEvent = new InstallExperienceEvent().putInstallExitCode(exitCode.code()).putIsMainInstallationProcess(analyticsInstallMode.name());

            Answers.getInstance().logCustom(installationEvent);

        }
        catch (Exception crashlyticsException) {
            Log.exception(crashlyticsException);
        }
    }

    /**
     * public method used to dash publish events
     */
    public void dashPublishEvent(DashEventBase eventBase) {
        Answers.getInstance().logCustom(eventBase);
    }

    /**
     * Sends an event named by the enum's message, with no attributes.
     */
    public void dashPublishEvent(EDashAnalyticsEvent e) {
        CustomEvent customEvent = new CustomEvent(e.msg());
        Answers.getInstance().logCustom(customEvent);
    }

    @Deprecated
    public void dashPublishEvent(String eventName, String argKey, String argValue) {
        CustomEvent customEvent = new CustomEvent(eventName)
                .putCustomAttribute(argKey, argValue);
        Answers.getInstance().logCustom(customEvent);
    }

    /**
     * True while collected events have not yet been published.
     */
    public boolean thereAreErros() {
        return (pendingMessages.size() > 0);
    }
}
