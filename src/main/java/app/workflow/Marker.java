package app.workflow;

/**
 * Marks a block that only marks a place in a workflow; the validation checks skip it.
 */
public interface Marker {
}
