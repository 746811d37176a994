/*
 * Holds a queued request's kind and the listeners that receive its response. Equality and hashing
 * depend only on the concrete class and the type, never on listeners. Two requests of the same
 * class and type therefore count as one, which lets the queue merge their listeners.
 */
package com.dordatix.legacy.base.request.requests;

import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * A Dordatix request to be executed
 *
 * @param <T> - The response type delivered to the listeners
 */

public abstract class ApiBasePreRequest<RequestTypeType extends RequestType, T extends GenericResponse> {

    private final RequestTypeType type;
    private final Set<GenericListener<T>> listeners;

    public ApiBasePreRequest(RequestTypeType type, GenericListener<T> listener) {
        this.type = type;
        this.listeners = new HashSet<>();
        // A null listener gives an empty set rather than a set containing null.
        if (listener != null) this.listeners.add(listener);
    }

    /**
     * Must return a new request of the same kind; the queue uses it to re-enqueue an update under
     * fresh listeners.
     */
    public abstract ApiBasePreRequest<RequestTypeType, ?> copy();

    public RequestTypeType getType() {
        return this.type;
    }

    public Set<GenericListener<T>> getListeners() {
        return listeners;
    }

    /**
     * Replaces every current listener with this one, keeping the same set object that getListeners
     * handed out.
     */
    public void setListener(GenericListener<T> listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public boolean isCommand() {
        return this.type.isCommand();
    }

    public boolean isUpdate() {
        return this.type.isUpdate();
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApiBasePreRequest that = (ApiBasePreRequest) o;
        // Compared by reference, so the types must be the same instance, as with enum constants.
        return type == that.type;

    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + getClass().hashCode();
        return result;
    }

}
