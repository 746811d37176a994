/*
 * Enables TLS session tickets on a socket through android.net.ssl.SSLSockets.
 */
package jalnerel;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSessionHelper {

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
