package com.dordatix.workflow.exceptions;

/**
 * Base of the errors a workflow raises while it is checked or run (missing labels, parameters,
 * switch cases or block views, duplicate blocks). Unchecked: blocks raise them from code that
 * cannot declare them, and the installers catch them around a whole workflow.
 */
public abstract class BlockException extends RuntimeException {

    public BlockException() {
        super();
    }

    public BlockException(String message) {
        super(message);
    }
}
