package app.workflow2;

/**
 * The context a workflow hands to each block it starts. Blocks reach the running workflow (its
 * parameters, labels and error handlers) by casting it to WorkflowController, the one
 * implementation.
 */
public interface Context2 {
}
