/*
 * A queued request that, when squashed, merges another request's parameters into its own and
 * collects that request's listeners. On send it puts a fan-out listener into the listener slot,
 * and the superclass then wraps that with the queue's completion wrapper, so one call reports to
 * every merged caller.
 */
package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.queue.SquashRequest;
import com.dordatix.base.request.queue.SquashRequestInfo;

import java.util.LinkedList;
import java.util.List;

public class SquashRequestImpl extends QueueRequestImpl implements SquashRequest {

    /**
     * Keeps the squash-typed view of the info, which the superclass holds only as a plain
     * RequestInfo.
     */
    private final SquashRequestInfo info2;
    List<GenericListener> listeners;

    public SquashRequestImpl(final SquashRequestInfo info, MethodHelper.Method method, Object... parameters) {
        super(info, method, parameters);
        this.info2 = info;

        listeners = new LinkedList<>();
        // The caller's own listener becomes the first entry; listeners of absorbed requests are
        // appended after it in order, and duplicates are kept.
        int i = findListenerIndex();
        if (i != -1 && parameters[i] != null)
            listeners.add((GenericListener) parameters[i]);
    }

    @Override
    public String getSquashType() {
        return info2.getSquashType();
    }

    @Override
    public void squash(Object[] params) {
        // Own parameters go first; if the merged array has no GenericListener, send finds no slot
        // and the superclass throws.
        parameters = info2.squashParams(parameters, params);
    }

    @Override
    public Object[] getParameters() {
        // Returns the live array, which the queue hands to another request's squash.
        return parameters;
    }

    @Override
    public List<GenericListener> getListeners() {
        return listeners;
    }

    @Override
    public void addListeners(List<GenericListener> objects) {
        listeners.addAll(objects);
    }

    @Override
    public void send() throws Exception {
        final GenericListener myListener = new GenericListener() {
            @Override
            public void onSuccess(Object response) {
                for (GenericListener listener : listeners) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public boolean onFailure(RequestError error, boolean needsLogin) {
                for (GenericListener listener : listeners) {
                    // Each listener sees the flag so far: if the listeners return false, true and
                    // false, the third receives true and the result is true.
                    needsLogin |= listener.onFailure(error, needsLogin);
                }
                return needsLogin;
            }

        };
        int i = findListenerIndex();
        if (i != -1) {
            parameters[i] = myListener;
        }
        super.send();
    }
}
