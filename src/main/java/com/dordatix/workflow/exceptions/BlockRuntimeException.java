package com.dordatix.workflow.exceptions;

/**
 * A workflow error that a block reports on its own, with no cause of its own (the error that
 * wac.ExceptionReportingTask hands to the workflow controller).
 */
public class BlockRuntimeException extends BlockException {

    public BlockRuntimeException() {
        super();
    }

    public BlockRuntimeException(String message) {
        super(message);
    }
}
