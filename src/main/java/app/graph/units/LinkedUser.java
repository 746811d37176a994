/*
 * Holds three strings for one linked user. Builder collects them with chained setters, and build()
 * passes them to the package-private constructor, so code outside this package can only create
 * instances through Builder. Nothing is validated, and any field left unset stays null.
 */
package app.graph.units;

/**
 * One element of a home's "linked_users" (app.parsers.LinkedUserMapper): the user's id, its type
 * and its email, all read as strings.
 */
public final class LinkedUser {
    public final String id;
    public final String type;
    public final String email;

    LinkedUser(String id, String type, String email) {
        this.id = id;
        this.type = type;
        this.email = email;
    }

    public final String id() {
        return id;
    }

    public final String type() {
        return type;
    }

    public final String email() {
        return email;
    }

    public static final class Builder {
        String id;
        String type;
        String email;

        public final Builder id(String id) {
            this.id = id;
            return this;
        }

        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        public final Builder email(String email) {
            this.email = email;
            return this;
        }

        public final LinkedUser build() {
            return new LinkedUser(id, type, email);
        }
    }
}
