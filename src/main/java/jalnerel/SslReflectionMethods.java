/*
 * Immutable holder for three reflected Method handles, named for setting the hostname, reading the
 * selected ALPN protocol and setting ALPN protocols. The constructor stores them without checks.
 */
package jalnerel;

import java.lang.reflect.Method;

public final class SslReflectionMethods {
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    public SslReflectionMethods(Method setHostname, Method getAlpnSelectedProtocol, Method setAlpnProtocols) {
        this.setHostname = setHostname;
        this.getAlpnSelectedProtocol = getAlpnSelectedProtocol;
        this.setAlpnProtocols = setAlpnProtocols;
    }
}
