package token;

import java.util.HashMap;

/**
 * Process-wide cache of the setup tokens that MdnsDiscovery derives from a station's MAC address
 * (SHA-1 of the MAC bytes and an index): per MAC a list of 255 tokens, "(null)" for a slot not yet
 * computed. MdnsDiscovery creates the single instance on first use, under this class's lock.
 */
public final class TokenCache {

    public static TokenCache instance;

    public HashMap tokens;
}
