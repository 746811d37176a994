package com.dordatix.base.model.capability;

/**
 * A {@link Capability} object represents a capability and its value.
 */
public abstract class Capability {

    /**
     * Method to get the Builder bind to an instance of {@link Capability}
     * @return the builder instance
     */
    public static Builder builder() {
        // Returns a fresh builder with nothing set. Both name and isAvailable must be set before
        // build(), or it throws IllegalStateException. Equality and hash use both properties.
        return new AutoValue_Capability.Builder();
    }

    /**
     * Name method
     * @return the name
     * @see CapabilityName
     */
    public abstract CapabilityName name();

    /**
     * IsAvailable method
     * @return the value of a capability.<br />
     * It can be <i>true</i> or <i>false</i>
     */
    public abstract boolean isAvailable();

    /**
     * Builder for {@link Capability}
     */
    public abstract static class Builder {

        /**
         * Sets the {@link CapabilityName} {@code name} for the {@link Capability} being built.
         * @param name the name to set
         * @return This builder to allow method chaining
         */
        public abstract Builder name (CapabilityName name);

        /**
         * Sets the boolean {@code isAvailable} for the {@link Capability} being built.
         * @param isAvailable the availability to set
         * @return This builder to allow method chaining
         */
        public abstract Builder isAvailable (boolean isAvailable);

        /**
         * Builds a {@link Capability} instance with the property values defined by this {@link Builder}.
         * This method will throw an exception if any of the required properties have not been set.
         * @return a valid {@link Capability} instance
         */
        public abstract Capability build ();

    }
}
