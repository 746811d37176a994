/*
 * Declares the value that joins base data, per-class extension and kit data, and optional app
 * data; AutoValue_GlobalData supplies the implementation.
 */
package com.dordatix.base.model;

import com.google.common.collect.ImmutableMap;

public abstract class GlobalData {
    public abstract BaseData baseData();
    public abstract ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData();
    public abstract ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData();
    public abstract AppData appData();

    public static GlobalData.Builder builder() {
        return new AutoValue_GlobalData.Builder();
    }

    public abstract GlobalData.Builder toBuilder();

    public static abstract class Builder {

        /**
         * Fills defaults through the subclass's setters: a BaseData built from its own defaults
         * and two empty maps, so build succeeds without further calls. appData stays null.
         */
        public Builder() {
            baseData(BaseData.builder().build());
            extensionsData(ImmutableMap.of());
            kitsData(ImmutableMap.of());
        }

        public abstract Builder baseData(BaseData baseData);
        public abstract Builder extensionsData(ImmutableMap<Class<? extends ExtensionData>, ? extends ExtensionData> extensionsData);
        public abstract Builder kitsData(ImmutableMap<Class<? extends KitData>, ? extends KitData> kitsData);
        public abstract Builder appData(AppData appData);
        public abstract GlobalData build();
    }
}
