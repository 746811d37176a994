/*
 * Passes the flow's device, status and error events on to whatever listener the flow holds at that
 * moment and drops them while it is null; the flow and its error handlers send their events
 * through this object.
 */
package discovery;

public final class StepEventForwarder
  implements WacCallback
{
  public final WacSetupFlow flow;
  
  public StepEventForwarder(WacSetupFlow paramWacSetupFlow)
  {
    this.flow = paramWacSetupFlow;
  }
  
  @Override
  public final void onDeviceFound(WacDevice paramWacDevice)
  {
    // Read on every call, so a listener set or replaced after construction still gets later
    // events.
    WacCallback listener = this.flow.listener;
    if (listener != null) {
      listener.onDeviceFound(paramWacDevice);
    }
  }
  
  @Override
  public final void onWacError(WacError paramWacError)
  {
    WacCallback listener = this.flow.listener;
    if (listener != null) {
      listener.onWacError(paramWacError);
    }
  }
  
  @Override
  public final void onStatus(int paramInt)
  {
    WacCallback listener = this.flow.listener;
    if (listener != null) {
      listener.onStatus(paramInt);
    }
  }
}
