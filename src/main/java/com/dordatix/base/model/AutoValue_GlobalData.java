/*
 * Implements GlobalData as an immutable value made of a BaseData, a map from ExtensionData classes
 * to instances, a map from KitData classes to instances, and an optional AppData. Null-rejecting
 * setters guard the three required properties, and build checks them, while appData may stay null.
 * The nested Builder comes from GlobalData.builder() or toBuilder(). toBuilder copies every
 * property of an existing instance so one part can be replaced and the whole rebuilt. equals and
 * hashCode cover all four properties.
 */
package com.dordatix.base.model;

import com.google.common.collect.ImmutableMap;

final class AutoValue_GlobalData extends GlobalData {

    private final BaseData baseData;
    /**
     * Keyed by Class objects. Because of the wildcard value type, a lookup yields an
     * ExtensionData, which callers must cast to reach the subclass.
     */
    private final ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData;
    private final ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData;

    /**
     * The only optional property: it may be null, and equals, hashCode and build all allow for
     * that.
     */
    private final AppData appData;

    private AutoValue_GlobalData(
            BaseData baseData,
            ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData,
            ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData,
            AppData appData) {
        this.baseData = baseData;
        this.extensionsData = extensionsData;
        this.kitsData = kitsData;
        this.appData = appData;
    }

    @Override
    public BaseData baseData() {
        return baseData;
    }

    @Override
    public ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData() {
        return extensionsData;
    }

    @Override
    public ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData() {
        return kitsData;
    }

    @Override
    public AppData appData() {
        return appData;
    }

    @Override
    public String toString() {
        return "GlobalData{"
                + "baseData=" + baseData + ", "
                + "extensionsData=" + extensionsData + ", "
                + "kitsData=" + kitsData + ", "
                + "appData=" + appData
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GlobalData) {
            GlobalData that = (GlobalData) o;
            // baseData and both maps are never null once built, so they are compared directly;
            // appData gets a null-safe comparison. Map equality compares entries regardless of
            // insertion order, so maps with the same entries match.
            return (this.baseData.equals(that.baseData()))
                    && (this.extensionsData.equals(that.extensionsData()))
                    && (this.kitsData.equals(that.kitsData()))
                    && ((this.appData == null) ? (that.appData() == null) : this.appData.equals(that.appData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.baseData.hashCode();
        h$ *= 1000003;
        h$ ^= this.extensionsData.hashCode();
        h$ *= 1000003;
        h$ ^= this.kitsData.hashCode();
        h$ *= 1000003;
        // A missing appData contributes 0 here, so a GlobalData with null appData still hashes
        // consistently with equals.
        h$ ^= (appData == null) ? 0 : this.appData.hashCode();
        return h$;
    }

    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends GlobalData.Builder {
        /**
         * These fields have no initializers, so the defaults set by the GlobalData.Builder
         * constructor, which runs before this class's constructor body, stay in place.
         */
        private BaseData baseData;

        private ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData;

        private ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData;

        private AppData appData;
        Builder() {
        }
        /**
         * The superclass constructor runs first and builds a default BaseData and empty maps;
         * these assignments then overwrite all four properties with the source's values.
         */
        private Builder(GlobalData source) {
            this.baseData = source.baseData();
            this.extensionsData = source.extensionsData();
            this.kitsData = source.kitsData();
            this.appData = source.appData();
        }
        @Override
        public Builder baseData(BaseData baseData) {
            if (baseData == null) {
                throw new NullPointerException("Null baseData");
            }
            this.baseData = baseData;
            return this;
        }
        @Override
        public Builder extensionsData(ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData) {
            if (extensionsData == null) {
                throw new NullPointerException("Null extensionsData");
            }
            this.extensionsData = extensionsData;
            return this;
        }
        @Override
        public Builder kitsData(ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData) {
            if (kitsData == null) {
                throw new NullPointerException("Null kitsData");
            }
            this.kitsData = kitsData;
            return this;
        }
        /**
         * Unlike the other setters, this one accepts null, so appData can be cleared.
         */
        @Override
        public Builder appData(AppData appData) {
            this.appData = appData;
            return this;
        }
        @Override
        public GlobalData build() {
            // Names every missing required property in one message; appData is not checked.
            String missing = "";
            if (this.baseData == null) {
                missing += " baseData";
            }
            if (this.extensionsData == null) {
                missing += " extensionsData";
            }
            if (this.kitsData == null) {
                missing += " kitsData";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_GlobalData(
                    this.baseData,
                    this.extensionsData,
                    this.kitsData,
                    this.appData);
        }
    }

}
