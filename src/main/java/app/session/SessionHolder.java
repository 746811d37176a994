/*
 * A static current instance with a raw entries map; neither is set here.
 */
package app.session;

import java.util.HashMap;

public final class SessionHolder {
    public static SessionHolder current;
    public HashMap entries;
}
