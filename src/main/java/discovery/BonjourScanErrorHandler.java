/*
 * Turns a numbered scan error into a WacError for the setup flow. The flow is reset first, so the
 * error reports the step that was running as failedStep. The number then picks a code and a
 * message, and the error leaves through the flow's callback with category 4.
 */
package discovery;

public final class BonjourScanErrorHandler
  implements BonjourDiscovery.ScanListener
{
  public final WacSetupFlow flow;
  
  public BonjourScanErrorHandler(WacSetupFlow paramWacSetupFlow)
  {
    this.flow = paramWacSetupFlow;
  }
  
  public final void onBonjourError(int paramInt)
  {
    WacSetupFlow localFlow = this.flow;
    // Must come before the error is built: resetState copies the running step into failedStep,
    // which the error carries.
    localFlow.resetState();
    int code;
    // Numbers 1 to 10 map to fixed codes, e.g. 4, the scan time-out, gives 22 and 10 gives 48; any
    // other number gives code 0.
    switch (paramInt)
    {
    case 1:
      code = 19;
      break;
    case 2:
      code = 20;
      break;
    case 3:
      code = 21;
      break;
    case 4:
      code = 22;
      break;
    case 5:
      code = 23;
      break;
    case 6:
      code = 24;
      break;
    case 7:
      code = 35;
      break;
    case 8:
      code = 37;
      break;
    case 9:
      code = 41;
      break;
    case 10:
      code = 48;
      break;
    default:
      code = 0;
      break;
    }
    String message;
    // Uses the same cases as the codes above; an unknown number gets an empty message.
    switch (paramInt)
    {
    case 1:
      message = "Can't start Bonjour scan since device isn't connected to a wifi network.";
      break;
    case 2:
      message = "Bonjour discovery can't be started since BSSID of the wifi network isn't matching dordatix MAC.";
      break;
    case 3:
      message = "Current device refuse to start Bonjour discovery service.";
      break;
    case 4:
      message = "Bonjour scan time-out, expected service not found.";
      break;
    case 5:
      message = "Device refuse to resolve the requested Bonjour service.";
      break;
    case 6:
      message = "Can't root the http traffic to the Bonjour service just found.";
      break;
    case 7:
      message = "Missing WRITE_SETTINGS permission, required to route http call on post Lollipop";
      break;
    case 8:
      message = "The service will not be reachable because the DHCP is disabled on the network";
      break;
    case 9:
      message = "WAC bonjourService must use a TXT record - check embedded side.";
      break;
    case 10:
      message = "WAC bonjourService TXT record must contain an entry for the device id.";
      break;
    default:
      message = "";
      break;
    }
    WacError localWacError = new WacError(4, code, message, localFlow.failedStep, localFlow.configuration);
    localFlow.callback.onWacError(localWacError);
  }
}
