/*
 * Abstract push value and builder, used by the JSON field accessors and the handler; toBuilder and
 * every builder setter return EmbeddedJsonPushPayload.Builder. The final build step writes the
 * home id into each action error before delegating to autoBuild.
 */
package app.tortarix;

import app.home.model.HomeData;

import com.dordatix.base.model.syncerror.AutoValue_StatusError;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public abstract class PushPayload {
    public abstract ImmutableList<StatusError> getActionErrors();

    public abstract String getBridgeId();

    public abstract String getCorrelationId();

    public abstract HomeData getHome();

    public abstract Integer getSequenceId();

    public abstract Long getTimeStamp();

    public abstract String getType();

    public abstract EmbeddedJsonPushPayload.Builder toBuilder();

    public PushPayload() {
    }

    public static abstract class AbstractBuilder {
        public abstract ImmutableList<StatusError> getActionErrors();

        public abstract EmbeddedJsonPushPayload autoBuild();

        public abstract EmbeddedJsonPushPayload.Builder setActionErrors(ImmutableList<StatusError> immutableList);

        public abstract EmbeddedJsonPushPayload.Builder setBridgeId(String bridgeId);

        public abstract EmbeddedJsonPushPayload.Builder setCorrelationId(String correlationId);

        public abstract HomeData getHome();

        public abstract EmbeddedJsonPushPayload.Builder setHome(HomeData home);

        public abstract EmbeddedJsonPushPayload.Builder setSequenceId(Integer sequenceId);

        public abstract EmbeddedJsonPushPayload.Builder setTimeStamp(Long timeStamp);

        public abstract EmbeddedJsonPushPayload.Builder setType(String type);

        public AbstractBuilder() {
        }

        // Tags every action error with the id of the home before building
        public final PushPayload build() {
            // getHome runs first, so a builder without a home fails here even when there are no
            // errors; with home id h1, every error's detail becomes h1.
            String homeId = getHome().getHomeId();
            ImmutableList<StatusError> actionErrors = getActionErrors();
            List<StatusError> actionErrorsWithHomeId = new ArrayList<>();
            // A null error list stays null; an empty one is replaced by an empty copy.
            if (actionErrors != null) {
                for (StatusError actionError : actionErrors) {
                    // Each StatusError is rebuilt rather than changed, and the copied list
                    // replaces the builder's list before autoBuild reads it.
                    AutoValue_StatusError.AutoValueStatusErrorBuilder errorBuilder = actionError.toBuilder();
                    errorBuilder.detail = homeId;
                    actionErrorsWithHomeId.add(errorBuilder.build());
                }
                setActionErrors(ImmutableList.copyOf(actionErrorsWithHomeId));
            }
            return autoBuild();
        }
    }
}
