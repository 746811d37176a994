/*
 * Describes a module record through abstract accessors, a Builder contract, and three checks
 * derived from accessor values. builder() hands out the concrete Builder, whose constructor first
 * seeds the required properties with empty values, so building with only optional fields set still
 * succeeds. hasCapabilities, isAssignable and isConfigured read only accessor values and change
 * nothing.
 */
package com.dordatix.base.model.module;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.scenario.Scenario;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public abstract class Module {
    public static Builder builder() {
        return new AutoValue_Module.Builder();
    }

    /**
     * Returns true only for a non-null, non-empty list; both null and an empty list give false.
     */
    public boolean hasCapabilities() {
        ImmutableList<Capability> capabilities = capabilities();
        return capabilities != null && capabilities.size() > 0;
    }

    /**
     * A null type counts as not assignable; otherwise the answer comes from
     * ModuleType.isAssignable.
     */
    public boolean isAssignable() {
        ModuleType type = type();
        return type != null && type.isAssignable();
    }

    /**
     * For name "Lamp" with roomId null, the result is false when the type is assignable and true
     * otherwise. A null name is always false.
     */
    public boolean isConfigured() {
        boolean hasSetupDone = name() != null;
        ModuleType type = type();
        // assignable modules also need a room
        if (type != null && type.isAssignable()) {
            hasSetupDone = hasSetupDone && roomId() != null;
        }
        return hasSetupDone;
    }

    public abstract String id();

    public abstract String homeId();

    public abstract String bridge();

    public abstract ImmutableList<String> modulesBridged();

    public abstract ModuleType type();

    public abstract String name();

    public abstract String roomId();

    public abstract Long setupDate();

    public abstract ImmutableList<StatusError> errors();

    public abstract ImmutableSet<StatusError> actionErrors();

    public abstract ImmutableList<Scenario> scenarioList();

    public abstract ImmutableList<Capability> capabilities();

    public abstract Integer maxModulesNb();

    public abstract Data data();

    public abstract Data config();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        /**
         * These setter calls dispatch to the subclass overrides before the subclass constructor
         * body runs. id and homeId default to empty strings, data and config to empty Data
         * instances, and errors and actionErrors to empty collections. Nothing checks that id
         * stays non-empty.
         */
        Builder() {
            id("");
            homeId("");
            data(Data.builder().build());
            config(Data.builder().build());
            errors(ImmutableList.of());
            actionErrors(ImmutableSet.of());
        }

        public abstract Builder id(String id);

        public abstract Builder homeId(String homeId);

        public abstract Builder bridge(String bridge);

        public abstract Builder modulesBridged(ImmutableList<String> modulesBridged);

        public abstract Builder type(ModuleType type);

        public abstract Builder name(String name);

        public abstract Builder roomId(String roomId);

        public abstract Builder setupDate(Long setupDate);

        public abstract Builder errors(ImmutableList<StatusError> errors);

        public abstract Builder actionErrors(ImmutableSet<StatusError> actionErrors);

        public abstract Builder scenarioList(ImmutableList<Scenario> scenarioList);

        public abstract Builder capabilities(ImmutableList<Capability> capabilities);

        public abstract Builder maxModulesNb(Integer maxModulesNb);

        public abstract Builder data(Data data);

        public abstract Builder config(Data config);

        public abstract Module build();
    }

}
