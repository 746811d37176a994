/*
 * Front for AnalyticsHelper that forwards page views, events and the telemetry switch, and keeps a
 * first-in first-out queue of install failures reported through sendEvent. Forwarding and queueing
 * both happen only when ReleaseFlags.a is false. Callers can check whether failures are pending
 * and take them one at a time with getFirstMsgFromQueue. resetDispatchFailEventsCount drops all of
 * them.
 */
package com.dordatix.legacy.base.tools.ganalytics;

import com.dordatix.library.utils.log.ReleaseFlags;

import java.util.LinkedList;
import java.util.Queue;

public class DordatixAnalyticsHelper {
	// .......................................................................
	// ------------------- Installer
	// .......................................................................
	public static final String CATEGORY_INSTALL         = "Installer";


	/**
	 * Action names for the Installer category; of these, this class acts only on ACTION_FAILED.
	 */
	public static final String ACTION_SUCCESS_PER_SESSION   = "SucessPerSession";
	public static final String ACTION_SUCCESS               = "Success";
	public static final String ACTION_FAILED_PER_SESSION    = "FailedPerSession";
    public static final String ACTION_FAILED                = "Failed";

	// ..................................................................................................................
	// ................................. Dashboard ......................................................................
	// ..................................................................................................................
	public static final String CATEGORY_DASH            = "Dashboard";
	//------------------------------------------------------------------------------------------------------------------
    private Queue<DordatixAnalyticsEvent> dispatchFailEvents;
	private AnalyticsHelper              analyticsHelper;

	//------------------------------------------------------------------------------------------------------------------
	public DordatixAnalyticsHelper( final AnalyticsHelper analyticsHelper ) {
        // LinkedList as a Queue keeps arrival order, so poll() hands failures back in the order
        // they were reported.
        this.dispatchFailEvents = new LinkedList<>();
		this.analyticsHelper = analyticsHelper;
	}

    public boolean weHaveDispatchFailEvents() {
        return dispatchFailEvents != null && dispatchFailEvents.size() > 0;
    }

    public void resetDispatchFailEventsCount() {
        if ( dispatchFailEvents != null ) {
            dispatchFailEvents.clear();
        }
    }


    /**
     * Removes and returns the oldest queued failure, or null when the queue is empty. After two
     * failed installs, two calls return them in order and a third returns null.
     */
    public DordatixAnalyticsEvent getFirstMsgFromQueue() {
        if ( dispatchFailEvents != null ) {
            if ( dispatchFailEvents.size() > 0 ) {
                return dispatchFailEvents.poll();
            }
        }
        return null;
    }

	//------------------------------------------------------------------------------------------------------------------
	public void sendPage( final String pageName ) {
		if ( !ReleaseFlags.a ) {
			analyticsHelper.sendPage( pageName );
		}
	}
	//------------------------------------------------------------------------------------------------------------------
	public void sendEvent( final String category, final String action, final String msg ) {
        new StringBuilder()
                .append("category:").append(category)
                .append(" ,action:").append(action)
                .append(" ,msg:").append(msg);

        if ( !ReleaseFlags.a ) {
			analyticsHelper.sendEvent( category, action, msg );
		}

        // Queueing ignores the telemetry switch, so a failure is recorded even when
        // AnalyticsHelper drops the hit. The match is exact and case-sensitive: ("Installer",
        // "Failed", msg) is queued, but ("Installer", "failed", msg) or a null category is only
        // forwarded.
        if ( category != null && action != null ) {
            if ( category.equals( DordatixAnalyticsHelper.CATEGORY_INSTALL ) &&
				 action.equals(ACTION_FAILED) && !ReleaseFlags.a ) {
                this.dispatchFailEvents.add( new DordatixAnalyticsEvent( category, ACTION_FAILED, msg ) );
            }
        }
	}

	public void setTelemetryEnabled( boolean telemetryEnabled ) {
		analyticsHelper.setTelemetryEnabled( telemetryEnabled );
	}

    /**
     * Holds one queued failure; its fields are set only in the constructor and read through the
     * accessors.
     */
    public static class DordatixAnalyticsEvent {

        private String category;
        private String action;
        private String msg;

        public DordatixAnalyticsEvent( final String category, final String action, final String msg ) {
            this.category = category;
            this.action = action;
            this.msg = msg;
        }

        public String category() {
            return category;
        }

        public String action() {
            return action;
        }

        public String msg() {
            return msg;
        }
    }
}
