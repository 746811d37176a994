package app.feedback;


/**
 * Entry of the feedback summary screen into the activity component; the component implements it.
 */
public interface FeedbackSummaryActivityInjector {
}
