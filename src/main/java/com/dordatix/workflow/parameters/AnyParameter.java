/*
 * Parameter key named by a string, with a flag that tells BlockParameters.copy whether to
 * deep-copy its value; the flag defaults to true.
 */
package com.dordatix.workflow.parameters;

public class AnyParameter<T> implements BlockParameter<T> {
    /**
     * equals and hashCode are not overridden, so containers match keys by instance: two
     * AnyParameter objects with the same name are different keys.
     */
    private final String name;
    private boolean cloneOnCopy = true;

    public AnyParameter(String name) {
        this.name = name;
    }

    public AnyParameter(String name, boolean cloneOnCopy) {
        this.name = name;
        this.cloneOnCopy = cloneOnCopy;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean shouldClone() {
        return cloneOnCopy;
    }
}
