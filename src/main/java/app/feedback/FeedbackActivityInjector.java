package app.feedback;


/**
 * Entry of the feedback screen into the activity component; the component implements it.
 */
public interface FeedbackActivityInjector {
}
