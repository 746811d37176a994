package app.workflow;

/**
 * A block whose cases need not all have a branch (the if blocks, BooleanSwitchBlock): the case
 * check of the validation skips it.
 */
public interface Marker {
}
