package com.dordatix.workflow.exceptions;

import java.util.List;

/**
 * Labels referenced by the workflow that are never defined.
 */
public class CheckMissingLabelsException extends BlockException {
    public List<String> labels;

    public CheckMissingLabelsException() {
    }

    public CheckMissingLabelsException(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getMessage() {
        return "Missing labels: " + labels;
    }
}
