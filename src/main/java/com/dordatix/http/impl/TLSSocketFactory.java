/*
 * Wraps a platform SSLSocketFactory built from a TLSv1.2 SSLContext and limits every SSL socket it
 * creates to TLSv1.2. The two constructors differ only in trust: one uses the context's default
 * trust managers, the other a given X509TrustManager. Each createSocket overload delegates and
 * then passes the result through enableTlsProtocols.
 */
package com.dordatix.http.impl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {
  private static final String tlsProtocols[] = new String[]{"TLSv1.2"};

  private final SSLSocketFactory delegate;

  TLSSocketFactory()
      throws KeyManagementException, NoSuchAlgorithmException {
    final SSLContext context = SSLContext.getInstance(tlsProtocols[0]);
    // Null key managers, trust managers and random source make SSLContext fall back to its
    // defaults for each.
    context.init(null, null, null);
    delegate = context.getSocketFactory();
  }

  TLSSocketFactory(X509TrustManager manager)
      throws KeyManagementException, NoSuchAlgorithmException {
    final SSLContext context = SSLContext.getInstance(tlsProtocols[0]);
    // Server certificates are checked by the given manager alone, while key managers and the
    // random source stay at their defaults.
    context.init(null, new TrustManager[]{manager}, null);
    delegate = context.getSocketFactory();
  }

  @Override
  public String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  @Override
  public Socket createSocket(final Socket socket, final String host,
                             final int port, final boolean autoClose) throws IOException {
    // Layers TLS over an already connected socket; autoClose is passed through and decides whether
    // closing the TLS socket also closes the underlying one.
    return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
  }

  @Override
  public Socket createSocket(final String host, final int port) throws IOException {
    return enableTlsProtocols(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(final String host, final int port,
                             final InetAddress localHost, final int localPort) throws IOException {
    return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
  }

  @Override
  public Socket createSocket(final InetAddress host, final int port) throws IOException {
    return enableTlsProtocols(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(final InetAddress address, final int port,
                             final InetAddress localAddress, final int localPort)
      throws IOException {
    return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
  }

  /**
   * Sockets that are not SSLSockets come back unchanged; for SSLSockets the enabled protocol list
   * is replaced with tlsProtocols, so only TLSv1.2 is offered in the handshake.
   */
  private static Socket enableTlsProtocols(final Socket socket) {
    if (socket instanceof SSLSocket) {
      ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
    }
    return socket;
  }
}
