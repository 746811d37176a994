package com.dordatix.installer.obveza.android.block.ieget;

import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * <tr><th colspan=2>required parameters</th></tr>
 * <tr><td>obvezaService</td><td>{@link com.dordatix.obveza.ObvezaService}</td></tr>
 * <tr><th colspan=2>provided parameters</th></tr>
 * <tr><td>obvezaDeviceSecret</td><td>{@link String}</td></tr>
 */
public class ObvezaGetSecret extends BaseObvezaGetIE {

    public ObvezaGetSecret() {
        addProvidedParameter(SharedParameters.obvezaDeviceSecret);
    }

    @Override
    final int getIeId() {
        return 3;
    }

    @Override
    public final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(6, "OBVEZA_GET_SECRET");
    }

    /**
     * Uses the same zero-terminated decoding as ObvezaGetMac. Bytes before the first 0 form the
     * secret, e.g. 's','k',0 gives "sk". With no 0 all bytes are kept, and empty data gives "".
     */
    @Override
    final void onIeReceived(byte[] data) {
        try {
            int secretSize = 0;
            while (secretSize < data.length && data[secretSize] != 0) {
                secretSize++;
            }
            data = Arrays.copyOfRange(data, 0, secretSize);
            String secret = new String(data, "UTF-8");

            setParameter(SharedParameters.obvezaDeviceSecret, secret);
            finish();
        } catch (UnsupportedEncodingException e) {
            Logger.reporter.logException(e);
            handleError(BaseObvezaGetIE.Error.COULD_NOT_GET_IE);
        }
    }
}
