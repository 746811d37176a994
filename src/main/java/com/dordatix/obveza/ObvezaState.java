package com.dordatix.obveza;

/**
 * A peer found by a discovery (a Bluetooth device, an mDNS service, a server endpoint) that an
 * ObvezaOperation can connect to. It is known by an id (address or service name) and a display
 * name, which may be null.
 */
public abstract class ObvezaState {
    public final String id;
    public final String name;

    protected ObvezaState(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Two peers of the same kind are the same when their ids are. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && java.util.Objects.equals(((ObvezaState) o).id, id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", name=" + name + "}";
    }
}
