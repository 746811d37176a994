/*
 * Contract for a TLS platform adapter: report support, check a socket, configure its hostname and
 * ALPN protocols, and read the negotiated protocol afterwards.
 */
package jalnerel;

import network.AlpnProtocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface JalneRel {

    boolean isSupported();

    boolean isTlsSupported(SSLSocket socket);

    void configureTls(SSLSocket socket, String hostname, List<? extends AlpnProtocol> alpnProtocols);

    String getSelectedProtocol(SSLSocket socket);
}
