package com.dordatix.obveza;

/**
 * A product found by an ObvezaLookup (over Bluetooth or TCP), known by an id (address or service
 * type) and a display name, which may be null. A kit opens an ObvezaChannel to it.
 */
public abstract class ObvezaDevice {
    public final String id;
    public final String name;

    protected ObvezaDevice(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Whether the link to this device delivers frames in order and without loss, so that no
     * retransmission is needed. False unless the transport guarantees it.
     */
    public boolean isReliable() {
        return false;
    }

    /** Two devices of the same kind are the same when their ids are. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && java.util.Objects.equals(((ObvezaDevice) o).id, id);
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
