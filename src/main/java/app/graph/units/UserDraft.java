package app.graph.units;

/**
 * The user while the account response is parsed: its Builder is the object the user parser fills.
 */
public final class UserDraft {

    private UserDraft() {
    }

    public static final class Builder extends User.Builder {
    }
}
