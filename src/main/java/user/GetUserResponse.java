/*
 * Immutable user value whose mail and userId are expected to be non-null. Its Builder enforces
 * this: the setters reject null, and build reports which required fields are still missing.
 */
package user;

public final class GetUserResponse extends UserResponse {

    public final String mail;

    public final String userId;

    public GetUserResponse(String mail, String userId) {
        this.mail = mail;
        this.userId = userId;
    }

    @Override
    public final String getMail() {
        return mail;
    }

    @Override
    public final String getUserId() {
        return userId;
    }

    /**
     * Relies on both fields being non-null, as Builder ensures, and compares against any
     * UserResponse through its getters.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserResponse) {
            UserResponse that = (UserResponse) o;
            return this.mail.equals(that.getMail())
                    && this.userId.equals(that.getUserId());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same scheme as the other value classes: multiply by 1000003, then XOR in each field's
        // hash, mail first.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.mail.hashCode();
        h$ *= 1000003;
        h$ ^= this.userId.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "GetUserResponse{" + "mail=" + mail + ", userId=" + userId + "}";
    }

    public static final class Builder extends UserResponseBuilder {

        public String mail;

        public String userId;

        @Override
        public final GetUserResponse build() {
            // Example: with only mail set, the message reads "Missing required properties:
            // userId"; with neither set, it ends " mail userId".
            if (mail != null && userId != null) {
                return new GetUserResponse(mail, userId);
            }
            StringBuilder missing = new StringBuilder();
            if (mail == null) {
                missing.append(" mail");
            }
            if (userId == null) {
                missing.append(" userId");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        @Override
        public final Builder setMail(String mail) {
            // Null is rejected at once, so the setters can never carry a null to build; the public
            // fields can still be assigned directly.
            if (mail == null) {
                throw new NullPointerException("Null mail");
            }
            this.mail = mail;
            return this;
        }

        @Override
        public final Builder setUserId(String userId) {
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }
    }

}
