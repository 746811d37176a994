/*
 * Resolves a host name to a list of addresses, with one shared SystemDns instance as the default.
 */
package network;

import java.net.InetAddress;
import java.util.List;

import kotlin.jvm.JvmField;

public interface Dns
{
  @JvmField
  public static final SystemDns SYSTEM = new SystemDns();

  List<InetAddress> lookup(String hostname);
}
