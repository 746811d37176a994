/*
 * Abstract value type with a name and an availability flag, plus a builder contract whose setters
 * return the concrete CapabilityImpl builder.
 */
package app.capability;

public abstract class Capability {
    public abstract static class CapabilityBuilderBase {
        public abstract CapabilityImpl build();

        public abstract CapabilityImpl.CapabilityBuilder setAvailable(boolean z);

        public abstract CapabilityImpl.CapabilityBuilder setName(String str);
    }

    public abstract boolean isAvailable();

    public abstract String getName();
}
