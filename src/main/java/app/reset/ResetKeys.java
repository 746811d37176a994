/*
 * Store keys for the reset flow; only the duration key passes the extra true flag.
 */
package app.reset;

import app.store.NamedKey;

public final class ResetKeys {
    public static final NamedKey EMBEDDED_RESET_DURATION = new NamedKey("EmbeddedResetDuration", true);
    public static final NamedKey RESET_IMAGE = new NamedKey("RESET_IMAGE");
}
