/*
 * Connects Wi-Fi connect results to a WacSetupFlow: a successful connect advances that flow to its
 * next step, and an error passes its reason code to WacSetupFlow.notifyError for that same flow.
 */
package discovery;

import wifi.WifiConnectivity;

public final class WacPairingListener implements WifiConnectivity.ConnectCallback
{
    public final WacSetupFlow session;

    public WacPairingListener(final WacSetupFlow session)
    {
        this.session = session;
    }

    @Override
    public void onConnected()
    {
        session.advanceStep();
    }

    @Override
    public void onError(final int reason)
    {
        WacSetupFlow.notifyError(session, reason);
    }
}
