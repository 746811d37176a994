package app.workflow2;

/**
 * Held by each WorkflowController; the controller's failures go to its HandlerStack.
 */
public final class FallbackFactory {
}
