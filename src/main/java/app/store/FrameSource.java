package app.store;

/**
 * The parameter store of a running workflow (WorkflowController.dataStore); KeyValueStore is the
 * one the app uses.
 */
public interface FrameSource {
}
