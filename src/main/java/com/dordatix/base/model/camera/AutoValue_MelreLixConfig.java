/*
 * Immutable value holder for a zone configuration: a zone limit, a reference size list, the list
 * of zones and a version number. Instances come from the nested Builder. Its setters record which
 * properties were given, and its build refuses to construct until all four are present. equals,
 * hashCode and toString work from the four values. equals accepts any MelreLixConfig by reading
 * through its accessors, so two different implementations holding the same values compare equal.
 */
package com.dordatix.base.model.camera;

import com.google.common.collect.ImmutableList;

public final class AutoValue_MelreLixConfig extends MelreLixConfig {

    public final int maxNumberOfZones;
    public final ImmutableList<Integer> refSize;
    public final ImmutableList<SmartZoneConfig> melreLix;
    public final int version;

    /**
     * Takes the lists as given, with no null checks; the Builder is the path that rejects null
     * lists before they reach here.
     */
    public AutoValue_MelreLixConfig(
        int maxNumberOfZones,
        ImmutableList<Integer> refSize,
        ImmutableList<SmartZoneConfig> melreLix,
        int version) {
        this.maxNumberOfZones = maxNumberOfZones;
        this.refSize = refSize;
        this.melreLix = melreLix;
        this.version = version;
    }

    @Override
    public final int maxNumberOfZones() {
        return maxNumberOfZones;
    }

    @Override
    public final ImmutableList<Integer> refSize() {
        return refSize;
    }

    @Override
    public final ImmutableList<SmartZoneConfig> melreLix() {
        return melreLix;
    }

    @Override
    public final int version() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's accessor methods rather than its fields, since the
        // other object may be any subclass of MelreLixConfig.
        if (o instanceof MelreLixConfig) {
            MelreLixConfig that = (MelreLixConfig) o;
            return this.maxNumberOfZones == that.maxNumberOfZones()
                    && this.refSize.equals(that.refSize())
                    && this.melreLix.equals(that.melreLix())
                    && this.version == that.version();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes each field in turn by multiplying by 1000003 and XOR-ing in the field's hash, over
        // the same fields equals compares, so equal values always give equal hashes; int overflow
        // in the multiplications simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= maxNumberOfZones;
        h *= 1000003;
        h ^= refSize.hashCode();
        h *= 1000003;
        h ^= melreLix.hashCode();
        h *= 1000003;
        h ^= version;
        return h;
    }

    @Override
    public final String toString() {
        return "MelreLixConfig{"
                + "maxNumberOfZones=" + maxNumberOfZones + ", "
                + "refSize=" + refSize + ", "
                + "melreLix=" + melreLix + ", "
                + "version=" + version
                + "}";
    }

    public static final class Builder extends MelreLixConfig.Builder {
        public int maxNumberOfZones;
        public ImmutableList<Integer> refSize;
        public ImmutableList<SmartZoneConfig> melreLix;
        public int version;
        // Bit mask of the int properties already set: maxNumberOfZones, version.
        public byte propertiesSet;
        public Builder() {
        }
        @Override
        public final AutoValue_MelreLixConfig.Builder setMaxNumberOfZones(int maxNumberOfZones) {
            this.maxNumberOfZones = maxNumberOfZones;
            // Bit 0 marks maxNumberOfZones as set; a separate flag is needed because any int,
            // including 0, is a legal value, so the field alone cannot show whether it was set.
            propertiesSet |= (byte) 1;
            return this;
        }
        @Override
        public final AutoValue_MelreLixConfig.Builder setRefSize(ImmutableList<Integer> refSize) {
            // Lists are tracked by being non-null rather than by a bit, so rejecting null here
            // keeps null meaning "not set" for build.
            if (refSize == null) {
                throw new NullPointerException("Null refSize");
            }
            this.refSize = refSize;
            return this;
        }
        @Override
        public final AutoValue_MelreLixConfig.Builder setMelreLix(ImmutableList<SmartZoneConfig> melreLix) {
            if (melreLix == null) {
                throw new NullPointerException("Null melreLix");
            }
            this.melreLix = melreLix;
            return this;
        }
        @Override
        public final AutoValue_MelreLixConfig.Builder setVersion(int version) {
            this.version = version;
            // Bit 1 marks version. The base Builder constructor calls this setter with 0, and
            // because this class gives its fields no initializers, that bit is not reset once
            // construction continues past the base constructor.
            propertiesSet |= (byte) (1 << 1);
            return this;
        }
        @Override
        public final MelreLixConfig build() {
            // 3 means both int bits are set. Because version is already set by the base
            // constructor, a fresh builder fails with " maxNumberOfZones refSize melreLix" until
            // those three are supplied. Empty lists are accepted.
            if (propertiesSet != 3
                    || this.refSize == null
                    || this.melreLix == null) {
                // Names every missing property in declaration order. For example, a fresh builder
                // given only maxNumberOfZones has propertiesSet 2 | 1 = 3, but both lists are
                // null, so the message is "Missing required properties: refSize melreLix".
                StringBuilder missing = new StringBuilder();
                if ((propertiesSet & 1) == 0) {
                    missing.append(" maxNumberOfZones");
                }
                if (this.refSize == null) {
                    missing.append(" refSize");
                }
                if (this.melreLix == null) {
                    missing.append(" melreLix");
                }
                if ((propertiesSet & (1 << 1)) == 0) {
                    missing.append(" version");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The built object holds the very list instances the setters received; as
            // ImmutableLists they cannot be changed through it.
            return new AutoValue_MelreLixConfig(
                this.maxNumberOfZones,
                this.refSize,
                this.melreLix,
                this.version);
        }
    }

}
