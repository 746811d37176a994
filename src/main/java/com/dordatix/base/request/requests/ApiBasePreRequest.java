/*
 * Describes a pending request by its request type and the set of listeners awaiting its result.
 * Equality uses only the runtime class and the identity of the request type, so two requests of
 * the same type are equal whatever their listeners. The manager relies on this equality to merge
 * duplicate requests.
 */
package com.dordatix.base.request.requests;

import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;

import java.util.HashSet;
import java.util.Set;

public abstract class ApiBasePreRequest<RequestTypeType extends RequestType, T extends GenericResponse> {

    private final RequestTypeType requestType;
    /**
     * A HashSet, so a listener added twice is kept once.
     */
    private final Set<GenericListener<T>> listeners;

    public ApiBasePreRequest(RequestTypeType requestType, GenericListener<T> listener) {
        this.requestType = requestType;
        listeners = new HashSet<>();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public RequestTypeType getType() {
        return requestType;
    }

    public Set<GenericListener<T>> getListeners() {
        return listeners;
    }

    /**
     * Replaces every listener; the manager uses this to give a copied request a fresh manager
     * listener.
     */
    public void setListener(GenericListener<T> listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public boolean isCommand() {
        return requestType.isCommand();
    }

    public boolean isUpdate() {
        return requestType.isUpdate();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApiBasePreRequest that = (ApiBasePreRequest) o;
        return requestType == that.requestType;
    }

    @Override
    public int hashCode() {
        int result = requestType.hashCode();
        return result;
    }

    /**
     * The manager calls this on the running head before giving the copy a new listener.
     */
    public abstract ApiBasePreRequest<RequestTypeType, ?> copy();
}
