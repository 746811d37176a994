/*
 * Immutable value for one parsed push, holding the pushed home, the ids used for ordering and
 * correlation, a type and the action errors. It is built through an abstract builder whose
 * implementation is the AutoValue_ class, and the builder's build method rewrites the errors
 * before the final autoBuild.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.AutoValue_StatusError;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public abstract class EmbeddedJsonPushPayload {

    /**
     * A type value under which sub-handlers can be registered in EmbeddedJsonPushHandler.
     */
    public static final String TYPE_REMOVE_MODULE_EVENT = "remove_module_event";

    public static Builder builder() {
        return new AutoValue_EmbeddedJsonPushPayload.Builder();
    }

    public abstract Builder toBuilder();

    public abstract Long timeStamp();

    public abstract String correlationId();

    public abstract Integer sequenceId();

    public abstract String bridgeId();

    public abstract String type();

    public abstract Home home();

    public abstract ImmutableList<StatusError> actionErrors();

    public abstract static class Builder {
        public abstract Builder timeStamp(Long value);

        public abstract Builder correlationId(String value);

        public abstract Builder sequenceId(Integer value);

        public abstract Builder bridgeId(String value);

        public abstract Builder type(String value);

        public abstract Builder home(Home value);

        /**
         * These getters let build read the values already set before autoBuild runs.
         */
        public abstract Home home();

        public abstract Builder actionErrors(ImmutableList<StatusError> value);

        public abstract ImmutableList<StatusError> actionErrors();

        public abstract EmbeddedJsonPushPayload autoBuild();

        /**
         * Fails unless a home was set, since its id is read first. A null error list is left
         * unset; an empty one is replaced with an empty copy.
         */
        public EmbeddedJsonPushPayload build() {
            // Stamp each action error with the id of the pushed home

            String homeId = home().id();
            ImmutableList<StatusError> errors = actionErrors();
            List<StatusError> updatedErrors = new ArrayList<>();
            if (errors != null) {
                for (StatusError error : errors) {
                    AutoValue_StatusError.AutoValueStatusErrorBuilder errorBuilder = error.toBuilder();
                    // The home id is held in the error's detail.
                    errorBuilder.detail = homeId;
                    updatedErrors.add(errorBuilder.build());
                }
                // Replaces the errors on this builder, so autoBuild picks up the stamped copies.
                actionErrors(ImmutableList.copyOf(updatedErrors));
            }
            return autoBuild();
        }
    }

}
