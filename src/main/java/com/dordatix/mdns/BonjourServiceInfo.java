/*
 * Holds what is known about one discovered mDNS service. The interface index, domain, registration
 * type and service name are fixed at construction. Host, port, addresses and TXT record are left
 * in package-visible fields for other code in the package to fill in later, and they keep their
 * null or -1 markers until then. Reads go through final getters, and toString reports only what
 * has been filled in.
 */
package com.dordatix.mdns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * mDNS service information holder.
 */

public class BonjourServiceInfo {

  int interfaceIndex = -1;

  String fullName = null;
  String hostName = null;
  /**
   * -1 means no port is known yet; toString leaves the port out in that case.
   */
  int port = -1;
  BonjourTXTRecord txtRecord = null;

  final String serviceName;
  final String regType;
  final String domain;

  /**
   * Either address may stay null; getAddress returns null only when both are unset.
   */
  Inet4Address addressV4;
  Inet6Address addressV6;

  BonjourServiceInfo(int interfaceIndex,
                     String domain,
                     String regType,
                     String serviceName) {
    this.interfaceIndex = interfaceIndex;
    this.domain = domain;
    this.regType = regType;
    this.serviceName = serviceName;
  }

  public final String getServiceName() {
    return serviceName;
  }

  public final String getRegType() {
    return regType;
  }

  /**
   * Returns the IPv6 address when known, the IPv4 address otherwise.
   */
  public final InetAddress getAddress() {
    if (addressV6 != null) {
      return addressV6;
    } else
      return addressV4;
  }

  public final int getPort() {
    return port;
  }

  public final BonjourTXTRecord getTxtRecord() {
    return txtRecord;
  }

  @Override public String toString() {
    StringBuilder result = new StringBuilder("BonjourServiceInfo" +
                                                 "{serviceName='" + serviceName + '\'' +
                                                 ", regType='" + regType + '\'' +
                                                 ", domain='" + domain + '\'');
    // Each optional field is appended only once set, so an unresolved service prints just
    // serviceName, regType and domain.
    if (fullName != null)
      result.append(", fullName='").append(fullName).append('\'');
    if (hostName != null)
      result.append(", hostName='").append(hostName).append('\'');
    if (addressV6 != null)
      result.append(", addressV6='").append(addressV6).append('\'');
    if (addressV4 != null)
      result.append(", addressV4='").append(addressV4).append('\'');
    if (port != -1)
      result.append(", port='").append(port).append('\'');
    if (txtRecord != null)
      result.append(", txtRecord='").append(txtRecord).append('\'');
    result.append("}");
    return result.toString();
  }
}
