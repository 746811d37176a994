package app.workflow2;

/**
 * A Context2 that runs a workflow: jumps between labels and hands failures to its handlers.
 */
public interface WorkflowContext extends Context2 {
}
