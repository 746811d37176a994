/*
 * Supplies the Bluetooth transport to the obveza layer. It returns a fixed local ServerEndpoint as
 * this side's service and a BluetoothScanner as the lookup. It also builds a channel for a chosen
 * target: a listening ServerChannel for a ServerEndpoint, or a ClientChannel bound to a
 * BluetoothDeviceInfo's first cached service UUID.
 */
package bluetooth.transport;

import android.content.Context;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaProvider;
import com.dordatix.obveza.ObvezaSearchListener;
import com.dordatix.obveza.ObvezaState;
import com.dordatix.obveza.ServiceLookup;

import java.util.UUID;

public final class ChannelFactory implements ObvezaProvider {

    public final Context context;

    public ChannelFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ObvezaState getService() {
        return new ServerEndpoint("localhost", "Acme");
    }

    @Override
    public final ServiceLookup createLookup(String name, String address, ObvezaSearchListener listener) {
        // name and address become the scanner's name regex and id regex.
        return new BluetoothScanner(name, address, listener, context);
    }

    @Override
    public final boolean supports(ObvezaState e) {
        return ((e instanceof ServerEndpoint) || (e instanceof BluetoothDeviceInfo));
    }

    @Override
    public final ObvezaOperation<? extends ObvezaState> getOperation(ObvezaState target) {
        ObvezaOperation<? extends ObvezaState> channel;
        if (target instanceof ServerEndpoint) {
            Logger.info("server-channel: lets create spot");
            channel = new ServerChannel(this.context);
        } else {
            if (!(target instanceof BluetoothDeviceInfo)) {
                throw new IllegalStateException(String.format("device type not supported:%s", target));
            }
            BluetoothDeviceInfo device = (BluetoothDeviceInfo) target;
            // A device that never passed filterByUuids has null serviceUuids and is refused, and
            // so is an empty array.
            if (device.serviceUuids == null || (device.serviceUuids.clone()).length <= 0) {
                throw new IllegalStateException("client-channel: no uuids available, pairing abort");
            }
            // Only the first UUID is used; for [u1, u2] the client connects with u1.
            UUID uuid = device.serviceUuids.clone()[0];
            ClientChannel client = new ClientChannel(device);
            client.connected = (false);
            client.serviceUuid = (uuid);
            channel = client;
        }
        return channel;
    }
}
