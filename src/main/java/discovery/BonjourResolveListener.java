/*
 * Handles the outcome of resolving one found service for the discovery it was built with. A failed
 * resolve, a TXT record without attributes or one without a device id ends discovery with error 5,
 * 9 or 10. A device id other than the one requested restarts the scan timer, and a match goes to
 * routeToService with its host, port and service type.
 */
package discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dordatix.logger.Logger;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Map;

public final class BonjourResolveListener
  implements NsdManager.ResolveListener
{
  public final BonjourDiscovery2 discovery;
  
  public BonjourResolveListener(BonjourDiscovery2 paramBonjourDiscovery2)
  {
    this.discovery = paramBonjourDiscovery2;
  }
  
  @Override
  public final void onResolveFailed(NsdServiceInfo paramNsdServiceInfo, int paramInt)
  {
    // The platform's failure code is dropped; every failed resolve is reported as error 5.
    BonjourDiscovery2.failDiscovery(this.discovery, paramNsdServiceInfo, "Failed to resolve service", 5);
  }
  
  @Override
  public final void onServiceResolved(NsdServiceInfo paramNsdServiceInfo)
  {
    int port = paramNsdServiceInfo.getPort();
    Map localMap = paramNsdServiceInfo.getAttributes();
    BonjourDiscovery2 localDiscovery = this.discovery;
    if (localMap == null)
    {
      BonjourDiscovery2.failDiscovery(localDiscovery, paramNsdServiceInfo, "Empty TXT record", 9);
      return;
    }
    byte[] version = (byte[])localMap.get("na_ver");
    String serviceType;
    // A na_ver entry reading "2" turns the service type into "_hap._tcp.", so the step-5 path is
    // chosen from that type and not from the advertised one.
    if ((version != null) && ("2".equals(new String(version, Charset.defaultCharset()))))
    {
      Logger.info("_mfi-config._tcp. switch to _hap._tcp. thanks to na_ver=2");
      serviceType = "_hap._tcp.";
    }
    else
    {
      serviceType = paramNsdServiceInfo.getServiceType();
    }
    byte[] deviceIdBytes = (byte[])localMap.get("deviceid");
    if (deviceIdBytes == null)
    {
      BonjourDiscovery2.failDiscovery(localDiscovery, paramNsdServiceInfo, "Missing device id in TXT record", 10);
      return;
    }
    // Decoded with the platform default charset, as na_ver is.
    String foundDeviceId = new String(deviceIdBytes, Charset.defaultCharset());
    String requestedDeviceId = localDiscovery.deviceId;
    // A null requested id, as at step 4 where startScan is given none, accepts any device; at step
    // 8 the id found at step 4 must match.
    if ((requestedDeviceId != null) && (!requestedDeviceId.equals(foundDeviceId)))
    {
      Logger.debug("Service found doesn't match the requested device id, keep scanning.");
      // the scan and its time-out stopped when the service was found: the timer's first tick starts the browse again
      localDiscovery.stateListener.start();
      return;
    }
    InetAddress host = paramNsdServiceInfo.getHost();
    // Host and port come from the resolution; the ssid stored by startScan then selects the
    // network.
    localDiscovery.routeToService(new InetSocketAddress(host, port), foundDeviceId, serviceType);
  }
}
