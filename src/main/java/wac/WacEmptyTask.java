package wac;

import app.workflow.SequenceBlock;

/**
 * Sequence block that adds nothing of its own, so it behaves exactly as SequenceBlock.
 */
public final class WacEmptyTask extends SequenceBlock {
}
