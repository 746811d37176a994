package com.dordatix.workflow.exceptions;

/**
 * A label name registered twice in the same workflow.
 */
public class AlreadyExistingLabelException extends BlockException {
    public String label;

    public AlreadyExistingLabelException() {
    }

    public AlreadyExistingLabelException(String label) {
        this.label = label;
    }

    @Override
    public String getMessage() {
        return "Label already exists: " + label;
    }
}
