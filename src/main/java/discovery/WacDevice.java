/*
 * Final fields for a discovered device: its address, name and WAC configuration.
 * WacCallback.onDeviceFound passes the address and name on to onSuccess.
 */
package discovery;

import com.dordatix.wacmanager.WacConfiguration;

import java.net.InetAddress;

public final class WacDevice
{
    public final String name;
    public final WacConfiguration config;
    public final InetAddress address;

    public WacDevice(final InetAddress address, final String name, final WacConfiguration config)
    {
        this.address = address;
        this.name = name;
        this.config = config;
    }
}
