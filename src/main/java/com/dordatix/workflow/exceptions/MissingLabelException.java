package com.dordatix.workflow.exceptions;

/**
 * A jump to a label that no block of the workflow defines.
 */
public class MissingLabelException extends BlockException {
    public String label;

    public MissingLabelException() {
    }

    public MissingLabelException(String label) {
        this.label = label;
    }

    @Override
    public String getMessage() {
        return "Missing label: " + label;
    }
}
