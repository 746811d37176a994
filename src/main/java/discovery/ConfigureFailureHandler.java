/*
 * Reports a failed configure request of the setup flow as a WacError of category 5, after
 * resetting the flow.
 */
package discovery;

public final class ConfigureFailureHandler
  implements WacSetup.SetupListener
{
  public final WacSetupFlow flow;
  
  public ConfigureFailureHandler(WacSetupFlow paramWacSetupFlow)
  {
    this.flow = paramWacSetupFlow;
  }
  
  public final void onConfigureFailed(boolean noDhcpSuspected)
  {
    WacSetupFlow localFlow = this.flow;
    // Read before resetState, which clears both addresses. Equal addresses override either code,
    // e.g. a suspected missing DHCP gives 34 and then 39, with both texts joined.
    boolean sameAddress = localFlow.configuredAddress.equals(localFlow.setupAddress);
    localFlow.resetState();
    int code;
    String str;
    if (noDhcpSuspected) {
      code = 34;
      str = "Wac http call / configure failed. No DHCP suspected";
    } else {
      code = 33;
      str = "Wac http call / configure failed.";
    }
    if (sameAddress) {
      str = str.concat(" Bonjour Cache Error suspected - same IP on domestic than AP");
      code = 39;
    }
    WacError localWacError = new WacError(5, code, str, localFlow.failedStep, localFlow.configuration);
    localFlow.callback.onWacError(localWacError);
  }
}
