/*
 * Immutable push value holding the parsed home, timestamp, action errors, correlation id, sequence
 * id, bridge id and type, with value equality and a mutable Builder. PayloadTypeAdapter fills the
 * Builder during parsing, and the handler edits payloads through toBuilder. Home and timestamp are
 * required, checked in their setters and in autoBuild, while the other five may be null.
 */
package app.tortarix;

import app.home.model.HomeData;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

public final class EmbeddedJsonPushPayload extends PushPayload {
    public final ImmutableList<StatusError> actionErrors;
    public final String bridgeId;
    public final String correlationId;
    public final HomeData home;
    public final Integer sequenceId;
    public final Long timeStamp;
    public final String type;

    /**
     * The constructor does no null checks; home and timestamp are non-null only when the payload
     * comes from Builder.autoBuild, and equals and hashCode dereference both.
     */
    public EmbeddedJsonPushPayload(HomeData home, Long timeStamp, ImmutableList<StatusError> actionErrors, String correlationId, Integer sequenceId, String bridgeId, String type) {
        this.home = home;
        this.timeStamp = timeStamp;
        this.actionErrors = actionErrors;
        this.correlationId = correlationId;
        this.sequenceId = sequenceId;
        this.bridgeId = bridgeId;
        this.type = type;
    }

    @Override
    public HomeData getHome() {
        return this.home;
    }

    @Override
    public Long getTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public ImmutableList<StatusError> getActionErrors() {
        return this.actionErrors;
    }

    @Override
    public String getCorrelationId() {
        return this.correlationId;
    }

    @Override
    public Integer getSequenceId() {
        return this.sequenceId;
    }

    @Override
    public String getBridgeId() {
        return this.bridgeId;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "EmbeddedJsonPushPayload{home=" + this.home + ", timeStamp=" + this.timeStamp + ", actionErrors=" + this.actionErrors + ", correlationId=" + this.correlationId + ", sequenceId=" + this.sequenceId + ", bridgeId=" + this.bridgeId + ", type=" + this.type + "}";
    }

    /**
     * Accepts any PushPayload, not only this class, and compares all seven getters; the five
     * optional fields count as equal when both are null.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            return true;
        }
        if (o instanceof PushPayload) {
            PushPayload that = (PushPayload) o;
            if (this.home.equals(that.getHome()) && this.timeStamp.equals(that.getTimeStamp()) && (this.actionErrors == null ? that.getActionErrors() == null : this.actionErrors.equals(that.getActionErrors())) && (this.correlationId == null ? that.getCorrelationId() == null : this.correlationId.equals(that.getCorrelationId())) && (this.sequenceId == null ? that.getSequenceId() == null : this.sequenceId.equals(that.getSequenceId())) && (this.bridgeId == null ? that.getBridgeId() == null : this.bridgeId.equals(that.getBridgeId()))) {
                // The type field decides the final result, and null equals only null.
                String str = this.type;
                if (str == null) {
                    if (that.getType() == null) {
                        z = true;
                    }
                    return z;
                } else if (str.equals(that.getType())) {
                    z = true;
                    return z;
                } else {
                    return z;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int i = 0;
        // Each step xors one field's hash into the running value and multiplies by 1000003,
        // wrapping on int overflow; type, the last field, is xored in without a multiply. Null
        // optional fields contribute 0, which matches equals treating two nulls as equal.
        int h = ((((1 * 1000003) ^ this.home.hashCode()) * 1000003) ^ this.timeStamp.hashCode()) * 1000003;
        if (this.actionErrors == null) {
            hashCode = 0;
        } else {
            hashCode = this.actionErrors.hashCode();
        }
        int h2 = (h ^ hashCode) * 1000003;
        if (this.correlationId == null) {
            hashCode = 0;
        } else {
            hashCode = this.correlationId.hashCode();
        }
        h2 = (h2 ^ hashCode) * 1000003;
        if (this.sequenceId == null) {
            hashCode = 0;
        } else {
            hashCode = this.sequenceId.hashCode();
        }
        h2 = (h2 ^ hashCode) * 1000003;
        if (this.bridgeId == null) {
            hashCode = 0;
        } else {
            hashCode = this.bridgeId.hashCode();
        }
        h2 = (h2 ^ hashCode) * 1000003;
        if (this.type != null) {
            i = this.type.hashCode();
        }
        return h2 ^ i;
    }

    @Override
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.home = this.home;
        builder.timeStamp = this.timeStamp;
        builder.actionErrors = this.actionErrors;
        builder.correlationId = this.correlationId;
        builder.sequenceId = this.sequenceId;
        builder.bridgeId = this.bridgeId;
        builder.type = this.type;
        return builder;
    }

    /**
     * Mutable builder whose public fields the handler sets directly, bypassing the setters' null
     * checks; build from AbstractBuilder tags action errors with the home id and then calls
     * autoBuild.
     */
    public static final class Builder extends AbstractBuilder {
        public ImmutableList<StatusError> actionErrors;
        public String bridgeId;
        public String correlationId;
        public HomeData home;
        public Integer sequenceId;
        public Long timeStamp;
        public String type;

        public Builder() {
        }

        /**
         * Throws rather than returning null, so AbstractBuilder.build fails early with this
         * message when the JSON had no home.
         */
        @Override
        public HomeData getHome() {
            if (this.home != null) {
                return this.home;
            }
            throw new IllegalStateException("Property \"home\" has not been set");
        }

        /**
         * Home and timestamp setters reject null with NullPointerException; the other five setters
         * accept null.
         */
        @Override
        public Builder setHome(HomeData home) {
            if (home == null) {
                throw new NullPointerException("Null home");
            }
            this.home = home;
            return this;
        }

        @Override
        public Builder setTimeStamp(Long timeStamp) {
            if (timeStamp == null) {
                throw new NullPointerException("Null timeStamp");
            }
            this.timeStamp = timeStamp;
            return this;
        }

        @Override
        public ImmutableList<StatusError> getActionErrors() {
            return this.actionErrors;
        }

        /**
         * Null is allowed and means no errors; AbstractBuilder.build then leaves it null.
         */
        @Override
        public Builder setActionErrors(ImmutableList<StatusError> actionErrors) {
            this.actionErrors = actionErrors;
            return this;
        }

        @Override
        public Builder setCorrelationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }

        @Override
        public Builder setSequenceId(Integer sequenceId) {
            this.sequenceId = sequenceId;
            return this;
        }

        @Override
        public Builder setBridgeId(String bridgeId) {
            this.bridgeId = bridgeId;
            return this;
        }

        @Override
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Collects every missing required property before failing: with neither set, the message
         * is "Missing required properties: home timeStamp"; otherwise it builds from the current
         * field values.
         */
        @Override
        public EmbeddedJsonPushPayload autoBuild() {
            StringBuilder missing = new StringBuilder();
            if (this.home == null) {
                missing.append(" home");
            }
            if (this.timeStamp == null) {
                missing.append(" timeStamp");
            }
            if (missing.length() == 0) {
                return new EmbeddedJsonPushPayload(this.home, this.timeStamp, this.actionErrors, this.correlationId, this.sequenceId, this.bridgeId, this.type);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
