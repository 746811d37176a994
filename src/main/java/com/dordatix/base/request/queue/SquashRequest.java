/*
 * A queued request that can absorb another request of the same squash type, merging that request's
 * parameters and listeners into its own.
 */
package com.dordatix.base.request.queue;

import com.dordatix.api.GenericListener;

import java.util.List;

public interface SquashRequest extends QueueRequest {

    void squash(Object[] params);

    String getSquashType();

    Object[] getParameters();

    List<GenericListener> getListeners();

    void addListeners(List<GenericListener> objects);
}
