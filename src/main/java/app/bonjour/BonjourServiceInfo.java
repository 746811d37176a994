/*
 * Mutable description of one DNS-SD service. Name, type and domain are fixed when it is built, and
 * the resolve and query callbacks fill in the other fields later.
 */
package app.bonjour;

import java.net.Inet4Address;
import java.net.Inet6Address;

public final class BonjourServiceInfo {
    public int interfaceIndex;
    public final String serviceName;
    public final String regType;
    public final String domain;
    public String fullName;
    public String hostName;
    public int port;
    public Inet6Address addressV6;
    public Inet4Address addressV4;
    public TxtRecordMap txtRecord;

    public BonjourServiceInfo(int interfaceIndex, String domain, String regType, String serviceName) {
        // The chained assignment sets both names to null. A port of -1 means none has been
        // resolved yet, and toString checks for it.
        this.fullName =
                this.hostName = null;
        this.port = -1;
        this.txtRecord = null;
        this.interfaceIndex = interfaceIndex;
        this.domain = domain;
        this.regType = regType;
        this.serviceName = serviceName;
    }

    /**
     * The resolved name is returned when there is one; otherwise the name is built from its parts.
     * For example, "Printer", "_ipp._tcp" and "local." give "Printer._ipp._tcp.local.", and null
     * comes back if any part is null.
     */
    public String getFullName() {
        if (fullName != null)
            return fullName;
        if (serviceName != null && domain != null && regType != null) {
            return serviceName + "." + regType + "." + domain;
        }
        return null;
    }

    @Override
    public String toString() {
        // Optional fields are added only once set, so an unresolved service prints just its name,
        // type and domain.
        String str = "BonjourServiceInfo{serviceName='" + serviceName + '\'' +
                ", regType='" + regType + '\'' +
                ", domain='" + domain + '\'';
        if (fullName != null)
            str += ", fullName='" + fullName + '\'';
        if (hostName != null)
            str += ", hostName='" + hostName + '\'';
        if (addressV6 != null)
            str += ", addressV6='" + addressV6 + '\'';
        if (addressV4 != null)
            str += ", addressV4='" + addressV4 + '\'';
        if (port != -1)
            str += ", port='" + port + '\'';
        if (txtRecord != null)
            str += ", txtRecord='" + txtRecord + '\'';
        str += '}';
        return str;
    }
}
