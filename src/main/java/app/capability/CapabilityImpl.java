/*
 * Immutable Capability implementation built through CapabilityBuilder, which checks that both
 * properties were supplied before constructing. Equality and hashing use only the name and
 * availability, and accept any Capability on the other side.
 */
package app.capability;



public final class CapabilityImpl extends Capability {
    public final String name;
    public final boolean available;

    public static final class CapabilityBuilder extends CapabilityBuilderBase {
        public String name;
        public boolean available;
        /**
         * Bit 0 records that setAvailable was called, since the boolean field alone cannot tell
         * unset apart from false.
         */
        public byte flags;

        @Override
        public final CapabilityImpl build() {
            // The check flags == 1 works because bit 0 is the only bit ever set. Example:
            // setName("x") alone leaves flags at 0 and throws "Missing required properties:
            // isAvailable"; with no setters called the message lists " name isAvailable".
            if (this.flags == 1 && this.name != null) {
                return new CapabilityImpl(this.name, this.available);
            }
            StringBuilder sb = new StringBuilder();
            if (this.name == null) {
                sb.append(" name");
            }
            if ((this.flags & 1) == 0) {
                sb.append(" isAvailable");
            }
            throw new IllegalStateException("Missing required properties:" + sb);
        }

        @Override
        public final CapabilityBuilder setAvailable(boolean available) {
            this.available = available;
            this.flags = (byte) (this.flags | 1);
            return this;
        }

        @Override
        public final CapabilityBuilder setName(String name) {
            if (name != null) {
                this.name = name;
                return this;
            }
            // Null is rejected when set, so build only sees a null name when setName was never
            // called.
            throw new NullPointerException("Null name");
        }
    }

    @Override
    public final boolean isAvailable() {
        return this.available;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Capability) {
            Capability capability = (Capability) obj;
            // Compares through the Capability getters, so an instance of another Capability
            // subclass with the same values counts as equal.
            return this.name.equals(capability.getName()) && this.available == capability.isAvailable();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with the multiplier 1000003 and then the values 1231 or 1237, which
        // are what Boolean.hashCode gives for true and false.
        return ((this.name.hashCode() ^ 1000003) * 1000003) ^ (this.available ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Capability{name=");
        sb.append(this.name);
        sb.append(", isAvailable=");
        return sb.append(this.available).append("}").toString();
    }

    public CapabilityImpl(String str, boolean z) {
        this.name = str;
        this.available = z;
    }
}
