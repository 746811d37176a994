/*
 * Holds the address and port a TCP channel connects to, and reports the device as reliable.
 */
package com.dordatix.obveza.tcp;

import com.dordatix.obveza.ObvezaDevice;

import java.net.InetAddress;

class ObvezaDeviceTCP extends ObvezaDevice {
    int port;
    InetAddress address;

    ObvezaDeviceTCP(String name, String type, InetAddress address, int port) {
        super(type, name);
        this.address = address;
        this.port = port;
    }

    @Override
    public final boolean isReliable() {
        return true;
    }
}
