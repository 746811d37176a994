package app.workflow2;

/**
 * A workflow step recorded on a module's state (SyncState.entries). The app keeps the list as it
 * is given and reads none of its fields.
 */
public final class WorkflowEntry {
}
