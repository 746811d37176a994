/*
 * Reads the IE with id 1, decodes its bytes up to the first zero byte as UTF-8 and stores the
 * result as the device MAC address before finishing.
 */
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
 * <tr><td>deviceMacAddress</td><td>{@link String}</td></tr>
 */
public class ObvezaGetMac extends BaseObvezaGetIE {

    public ObvezaGetMac() {
        addProvidedParameter(SharedParameters.deviceMacAddress);
    }

    @Override
    final int getIeId() {
        return 1;
    }

    @Override
    public final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(5, "OBVEZA_GET_MAC");
    }

    @Override
    final void onIeReceived(byte[] data) {
        try {
            int macAddressStringSize = 0;
            // Counts the bytes before the first zero, so 'A','B',0,'C' gives a size of 2 and the
            // string "AB". With no zero byte the whole array is kept, and empty data gives "".
            while (macAddressStringSize < data.length && data[macAddressStringSize] != 0) {
                macAddressStringSize++;
            }
            data = Arrays.copyOfRange(data, 0, macAddressStringSize);
            String macAddress = new String(data, "UTF-8");
            setParameter(SharedParameters.deviceMacAddress, macAddress);
            finish();
        } catch (UnsupportedEncodingException e) {
            Logger.reporter.logException(e);
            handleError(Error.COULD_NOT_GET_IE);
        }
    }
}
