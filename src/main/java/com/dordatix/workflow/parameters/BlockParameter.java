/*
 * Key type for parameter containers, giving a name for messages and whether values are deep-copied
 * when a container is copied.
 */
package com.dordatix.workflow.parameters;

public interface BlockParameter<T> {
    String getName();

    boolean shouldClone();
}
