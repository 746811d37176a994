package com.dordatix.workflow.exceptions;

import java.util.List;

/**
 * Switch blocks that do not handle every case of their value.
 */
public class MissingCaseException extends BlockException {
    public List blocks;

    public MissingCaseException() {
    }

    public MissingCaseException(List blocks) {
        this.blocks = blocks;
    }

    @Override
    public String getMessage() {
        return "Switch blocks with missing cases: " + blocks;
    }
}
