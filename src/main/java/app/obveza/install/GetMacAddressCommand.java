/*
 * Reads the device MAC address as an install workflow step. The response bytes are cut at the
 * first zero byte, decoded as UTF-8 and published under SetupKeys.deviceMacAddress before the step
 * completes.
 */
package app.obveza.install;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.install3.SetupKeys;
import com.dordatix.logger.Logger;
import app.install.impl.ProductInstallStepImpl;

public final class GetMacAddressCommand extends ObvezaFrameCommand {

    public GetMacAddressCommand() {
        super();
        addInput(SetupKeys.deviceMacAddress);
    }

    @Override
    public ProductInstallStepImpl createFrameInfo() {
        return new ProductInstallStepImpl(5, "OBVEZA_GET_MAC", "OBVEZA");
    }

    @Override
    public int getFrameType() {
        return 1;
    }

    @Override
    public void parseResponse(final byte[] data) {
        String mac;
        int count = 0;
        try {
            // The MAC address ends at the first zero byte
            for (int i = 0; i < data.length && data[i] != 0; i++) {
                count++;
            }
            // Example: the bytes 'A', 'B', 0, 'C' give count 2 and the string "AB". Without a zero
            // byte the whole array is used, and an empty array yields an empty string.
            byte[] mac_recv = Arrays.copyOfRange(data, 0, count);
            mac = new String(mac_recv, "UTF-8");
            Logger.debug("Device MAC : " + mac);
            setParameter(SetupKeys.deviceMacAddress, mac);
            done2();
        } catch (UnsupportedEncodingException e) {
            // The checked exception from decoding by charset name fails the step with
            // COULD_NOT_GET_IE instead of completing it.
            Logger.error(e);
            fail(ErrorCode.COULD_NOT_GET_IE);
        }
    }
}
