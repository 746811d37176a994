package app.home.model;

/**
 * The member count of a home ("users" of the home status), as the home parser reads it.
 */
public final class HomeRef {
    public final Integer users;

    public HomeRef(Integer users) {
        this.users = users;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof HomeRef && java.util.Objects.equals(users, ((HomeRef) o).users));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(users);
    }

    @Override
    public String toString() {
        return "HomeRef{users=" + users + "}";
    }

    /** Collects the parsed count; the parser builds the HomeRef from it at the end. */
    public static final class UserCountBuilder {
        public Integer users;
    }
}
