/*
 * Defines the abstract status error: six getters, short accessor aliases, a builder pair and
 * Parcel support. builder() hands back the concrete builder. The kit-named methods in Builder
 * forward by cast to the set* methods of StatusErrorBuilder, converting between SyncErrorCode and
 * ErrorCode by constant name. writeToParcel() and CREATOR must stay in step, writing and reading
 * id, command, code, message and isAsync in that order.
 */
package com.dordatix.base.model.syncerror;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class StatusError implements Parcelable {

    public abstract String getId();

    public abstract String getDetail();

    public abstract ErrorCode getCode();

    public abstract String getMessage();

    public abstract Boolean isAsync();

    public abstract String getCommand();

    /** The kit names of the getters: the push and mapper code read these. */
    public final String id() {
        return getId();
    }

    /** The home of the error: a push payload stores its home id in detail. */
    public final String homeId() {
        return getDetail();
    }

    public final String command() {
        return getCommand();
    }

    public final String message() {
        return getMessage();
    }

    /** The code as the kit mappers type it; both enums carry the same constants. */
    public final SyncErrorCode code() {
        // Converts by name, so a null code stays null, while a name missing from SyncErrorCode
        // makes valueOf throw IllegalArgumentException.
        return getCode() == null ? null : SyncErrorCode.valueOf(getCode().name());
    }

    public static Builder builder() {
        return new AutoValue_StatusError.AutoValueStatusErrorBuilder();
    }

    /** The builder under its kit names; StatusErrorBuilder is its only subclass. */
    public abstract static class Builder {

        public final Builder id(String id) {
            // The cast throws ClassCastException if this is a Builder that is not a
            // StatusErrorBuilder.
            return ((StatusErrorBuilder) this).setId(id);
        }

        public final Builder command(String command) {
            return ((StatusErrorBuilder) this).setCommand(command);
        }

        public final Builder message(String message) {
            return ((StatusErrorBuilder) this).setMessage(message);
        }

        public final Builder code(SyncErrorCode code) {
            return ((StatusErrorBuilder) this).setCode(code == null ? null : ErrorCode.valueOf(code.name()));
        }

        public abstract StatusError build();
    }

    public abstract static class StatusErrorBuilder extends Builder {

        public StatusErrorBuilder() {
            // Defaults isAsync to false so build() succeeds without an explicit call. The concrete
            // builder's fields have no initializers, so the value set during superclass
            // construction is not overwritten.
            setIsAsync(false);
        }

        public abstract AutoValue_StatusError.AutoValueStatusErrorBuilder setId(String id);

        public abstract AutoValue_StatusError.AutoValueStatusErrorBuilder setCommand(String command);

        public abstract AutoValue_StatusError.AutoValueStatusErrorBuilder setCode(ErrorCode errorCode);

        public abstract AutoValue_StatusError.AutoValueStatusErrorBuilder setIsAsync(Boolean isAsync);

        public abstract AutoValue_StatusError.AutoValueStatusErrorBuilder setMessage(String message);

        public abstract StatusError build();
    }

    public abstract AutoValue_StatusError.AutoValueStatusErrorBuilder toBuilder();

    @Override
    public final String toString() {
        // Prints the numeric code rather than the name, so BUSY shows as code=14; detail and
        // isAsync are left out.
        return "StatusError{" +
                "id=" + getId() +
                ", command=" + getCommand() +
                ", message=" + getMessage() +
                ", code=" + (getCode() != null ? getCode().code : "null") +
                ", " +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The detail field is not written, so an error rebuilt from the parcel has a null detail
        // and a null homeId().
        dest.writeString(getId());
        dest.writeString(getCommand());
        ErrorCode errorCode = getCode();
        if (errorCode != null) {
            dest.writeInt(errorCode.code);
        } else {
            // A null code is written as UNKNOWN's integer, so after a round trip it reads back as
            // UNKNOWN rather than null.
            dest.writeInt(ErrorCode.UNKNOWN.code);
        }
        dest.writeString(getMessage());
        dest.writeByte((byte) (isAsync() ? 1 : 0));
    }

    public static final Creator<StatusError> CREATOR = new Creator<StatusError>() {
        @Override
        public StatusError createFromParcel(Parcel source) {
            AutoValue_StatusError.AutoValueStatusErrorBuilder statusErrorBuilder =
                    new AutoValue_StatusError.AutoValueStatusErrorBuilder();
            statusErrorBuilder.setId(source.readString());
            statusErrorBuilder.setCommand(source.readString());
            // Codes that match no known value fall back to UNKNOWN
            ErrorCode errorCode = ErrorCode.UNKNOWN;
            // Searches the constants in order: a read of 14 picks BUSY, while 99 keeps the UNKNOWN
            // default.
            int code = source.readInt();
            for (ErrorCode e : ErrorCode.values()) {
                if (e.code.equals(code)) {
                    errorCode = e;
                    break;
                }
            }
            statusErrorBuilder.setCode(errorCode);
            statusErrorBuilder.setMessage(source.readString());
            // Any byte other than 1 reads back as false, matching the 1 or 0 that writeToParcel()
            // emits.
            statusErrorBuilder.setIsAsync(source.readByte() == 1);
            return statusErrorBuilder.build();
        }

        @Override
        public StatusError[] newArray(int size) {
            return new StatusError[size];
        }
    };
}
