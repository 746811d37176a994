/*
 * Abstract mDNS service event that carries a type, name, service info and its DNS instance. copy
 * makes a shallow Object.clone and returns null if cloning is refused. clone delegates to copy, so
 * overriding copy changes both.
 */
package mdns2;

import java.util.EventObject;

public abstract class ServiceEventBase extends EventObject implements Cloneable {

    /**
     * @param source source of the event
     */
    public ServiceEventBase(Object source) {
        super(source);
    }

    public abstract String getType();

    public abstract String getName();

    public abstract ServiceInfoBase getInfo();

    public ServiceEventBase copy() {
        try {
            return (ServiceEventBase) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    public abstract JmDnsBase getDns();
}
