/*
 * Declares two runtime config values in the "WAC" group: whether Android Bonjour is used, which is
 * off by default, and the Bonjour discovery timeout, which defaults to 60000 ms (1000 × 60).
 */
package discovery;

import app.config3.BooleanConfigValue;
import app.config3.LongConfigValue;
import app.config3.RuntimeConfig;

public final class BonjourSettings extends RuntimeConfig
{

    /**
     * Whether Android Bonjour is used.
     */
    public static final BooleanConfigValue useBonjour = new BooleanConfigValue("com.dordatix.wacmanager.bonjour",
            "WAC",
            "Use Android Bonjour",
            false, false);

    /**
     * Bonjour discovery timeout in milliseconds.
     */
    public static final LongConfigValue bonjourTimeout = new LongConfigValue("com.dordatix.wacmanager.bonjour.timeout",
            "WAC",
            "Bonjour Timeout (milliseconds)",
            1000L * 60,
            false);
}
