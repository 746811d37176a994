package units;

import app.graph.units.User;

/**
 * A user with no unit preferences set, so that callers fall back to their own defaults
 * (dashboard.SensorCard: the gauge colour never depends on the signed-in user's units).
 */
public final class DefaultUser {

    private DefaultUser() {
    }

    public static final class Builder extends User.Builder {
    }
}
