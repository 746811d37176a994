/*
 * Holds one immutable status error and a mutable builder that fills its fields one setter at a
 * time. Callers get a builder, chain setters and call build(), which checks that isAsync is set
 * and copies all six fields into a new instance. toBuilder() goes the other way: it copies an
 * instance's fields into a fresh builder so a changed copy can be built. equals() and hashCode()
 * cover the same six fields in the same order, so equal errors hash alike.
 */
package com.dordatix.base.model.syncerror;

public final class AutoValue_StatusError extends StatusError {

    public final String id;
    /**
     * The builder has no setter of its own for this field; only homeId() fills it.
     */
    public final String detail;
    public final String command;
    public final ErrorCode code;
    public final String message;
    /**
     * Boxed, but build() refuses a null value, so instances made through the builder hold true or
     * false.
     */
    public final Boolean isAsync;

    public AutoValue_StatusError(
            String id,
            String detail,
            String command,
            ErrorCode code,
            String message,
            Boolean isAsync) {
        this.id = id;
        this.detail = detail;
        this.command = command;
        this.code = code;
        this.message = message;
        this.isAsync = isAsync;
    }

    @Override
    public final ErrorCode getCode() {
        return code;
    }

    @Override
    public final String getCommand() {
        return command;
    }

    @Override
    public final String getDetail() {
        return detail;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final Boolean isAsync() {
        return isAsync;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any StatusError through its getters rather than only this class, and a null
        // field equals only a null field.
        if (o instanceof StatusError) {
            StatusError that = (StatusError) o;
            return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.detail == null) ? (that.getDetail() == null) : this.detail.equals(that.getDetail()))
                    && ((this.command == null) ? (that.getCommand() == null) : this.command.equals(that.getCommand()))
                    && ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
                    && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
                    && (this.isAsync.equals(that.isAsync()));
        }
        return false;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final AutoValueStatusErrorBuilder toBuilder() {
        // Copies every field, including detail, so building from it unchanged gives an error equal
        // to this one.
        AutoValueStatusErrorBuilder builder = new AutoValueStatusErrorBuilder();
        builder.id = id;
        builder.detail = detail;
        builder.command = command;
        builder.code = code;
        builder.message = message;
        builder.isAsync = isAsync;
        return builder;
    }

    @Override
    public final int hashCode() {
        // Folds each field in turn: XOR its hash (0 for null) into h, then multiply by 1000003.
        // Field order therefore changes the result, and the int arithmetic wraps on overflow.
        int h = 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (detail == null) ? 0 : detail.hashCode();
        h *= 1000003;
        h ^= (command == null) ? 0 : command.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= isAsync.hashCode();
        return h;
    }

    public static final class AutoValueStatusErrorBuilder extends StatusErrorBuilder {
        public String id;
        public String detail;
        public String command;
        public ErrorCode code;
        public String message;
        public Boolean isAsync;

        @Override
        public final AutoValueStatusErrorBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public final AutoValueStatusErrorBuilder setCommand(String command) {
            this.command = command;
            return this;
        }

        @Override
        public final AutoValueStatusErrorBuilder setCode(ErrorCode code) {
            this.code = code;
            return this;
        }

        @Override
        public final AutoValueStatusErrorBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public final AutoValueStatusErrorBuilder setIsAsync(Boolean isAsync) {
            // Rejected when set, so build()'s required check and the unboxing in writeToParcel()
            // never see null from this path.
            if (isAsync == null) {
                throw new NullPointerException("Null isAsync");
            }
            this.isAsync = isAsync;
            return this;
        }

        /** The home of the error, kept in detail as StatusError.homeId() reads it. */
        public final AutoValueStatusErrorBuilder homeId(String homeId) {
            this.detail = homeId;
            return this;
        }

        @Override
        public final StatusError build() {
            // Collects the names of unset required properties. Only isAsync is required, so a null
            // isAsync throws "Missing required properties: isAsync". The StatusErrorBuilder
            // constructor sets it to false, so this fires only if the public field was cleared
            // afterwards.
            String missing = "";
            if (this.isAsync == null) {
                missing += " isAsync";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_StatusError(
                    this.id,
                    this.detail,
                    this.command,
                    this.code,
                    this.message,
                    this.isAsync);
        }
    }

}
