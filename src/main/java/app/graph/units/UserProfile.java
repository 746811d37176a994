package app.graph.units;

/**
 * A user whose profile was edited locally (id and language), before the API confirms it.
 */
public final class UserProfile extends User {

    UserProfile(User user) {
        super(user);
    }

    /** Starts from an existing user; the public fields overwrite its id and language on build(). */
    public static final class Builder extends User.Builder {
        public String userId;
        public String languageCode;

        Builder(User user) {
            super(user);
            this.userId = user.id;
            this.languageCode = user.language;
        }

        @Override
        public UserProfile build() {
            this.id = userId;
            this.language = languageCode;
            return new UserProfile(this);
        }
    }
}
