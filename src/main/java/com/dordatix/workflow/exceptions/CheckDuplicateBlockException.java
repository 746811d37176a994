package com.dordatix.workflow.exceptions;

import java.util.List;

/**
 * The same block instance added more than once to a workflow.
 */
public class CheckDuplicateBlockException extends BlockException {
    public List blocks;

    public CheckDuplicateBlockException() {
    }

    public CheckDuplicateBlockException(List blocks) {
        this.blocks = blocks;
    }

    @Override
    public String getMessage() {
        return "Blocks found more than once: " + blocks;
    }
}
