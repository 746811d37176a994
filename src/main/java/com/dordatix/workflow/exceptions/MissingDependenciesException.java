package com.dordatix.workflow.exceptions;

import java.util.List;

/**
 * Blocks whose parameters no earlier block provides; one problem description per missing one.
 * Unchecked, and not a BlockException: checking a workflow declares it, and callers catch it
 * beside the BlockExceptions.
 */
public class MissingDependenciesException extends RuntimeException {
    public List<String> dependencies;

    public MissingDependenciesException() {
    }

    public MissingDependenciesException(List<String> dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public String getMessage() {
        return "Missing dependencies: " + dependencies;
    }
}
