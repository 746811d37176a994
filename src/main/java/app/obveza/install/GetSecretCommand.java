/*
 * Reads the device secret as an install workflow step. It trims the response at the first zero
 * byte, decodes it as UTF-8 and stores it under SetupKeys.obvezaDeviceSecret before completing.
 */
package app.obveza.install;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.install3.SetupKeys;
import com.dordatix.logger.Logger;
import app.install.impl.ProductInstallStepImpl;

public final class GetSecretCommand extends ObvezaFrameCommand {

    public GetSecretCommand() {
        super();
        addInput(SetupKeys.obvezaDeviceSecret);
    }

    @Override
    public ProductInstallStepImpl createFrameInfo() {
        return new ProductInstallStepImpl(6, "OBVEZA_GET_SECRET", "OBVEZA");
    }

    @Override
    public int getFrameType() {
        return 3;
    }

    @Override
    public void parseResponse(final byte[] data) {
        String secret;
        int count = 0;
        try {
            // The secret ends at the first zero byte
            for (int i = 0; i < data.length && data[i] != 0; i++) {
                count++;
            }
            // Unlike the MAC address in GetMacAddressCommand, the decoded secret is not logged. A
            // response with no zero byte is taken whole.
            secret = new String(Arrays.copyOfRange(data, 0, count), "UTF-8");
            setParameter(SetupKeys.obvezaDeviceSecret, secret);
            done2();
        } catch (UnsupportedEncodingException e) {
            // Decoding by charset name throws a checked exception; it fails the step with
            // COULD_NOT_GET_IE rather than completing it.
            Logger.error(e);
            fail(ErrorCode.COULD_NOT_GET_IE);
        }
    }
}
