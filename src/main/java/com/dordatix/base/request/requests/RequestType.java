/*
 * Flags a request type as a command, an update, or both, for queue reordering.
 */
package com.dordatix.base.request.requests;

public interface RequestType {

    boolean isCommand();
    boolean isUpdate();
}
