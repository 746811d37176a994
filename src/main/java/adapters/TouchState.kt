package adapters

/** State of a touch gesture on the graph surface; the renderer keeps the one in progress, if any. */
class TouchState
