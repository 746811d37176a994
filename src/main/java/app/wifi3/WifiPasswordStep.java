/*
 * Workflow block that declares wifiPassword as both its input and its output. On start, it sets
 * that value to an empty string and finishes at once with done().
 */
package app.wifi3;

import app.install3.SetupKeys;
import app.workflow.Block;
import named.NamedFlag;

public final class WifiPasswordStep extends Block {
    public WifiPasswordStep() {
        NamedFlag wifiPassword = SetupKeys.wifiPassword;

        addOutput(wifiPassword);
        addInput(wifiPassword);
    }

    @Override
    public final void start() {
        NamedFlag wifiPassword = SetupKeys.wifiPassword;
        setParameter(wifiPassword, "");

        done();
    }
}
