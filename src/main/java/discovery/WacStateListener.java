/*
 * Connects the Wi-Fi enable callback to a WacSetupFlow: success advances the flow whatever isSetup
 * says, and a failure passes its status code to WacSetupFlow.notifyError.
 */
package discovery;

import wifi.WifiConnectivity;

public final class WacStateListener implements WifiConnectivity.WifiEnableCallback
{
    public final WacSetupFlow session;

    public WacStateListener(final WacSetupFlow session)
    {
        this.session = session;
    }

    @Override
    public void onSuccess(final boolean isSetup)
    {
        session.advanceStep();
    }

    @Override
    public void onFailure(final int statusCode)
    {
        WacSetupFlow.notifyError(session, statusCode);
    }
}
