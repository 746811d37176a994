package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream pair handed to the Obveza bridge. This class neither opens nor closes the streams.
 */
public class ObvezaChannel
{
    public final InputStream inputStream;
    public final OutputStream outputStream;

    public ObvezaChannel(InputStream inputStream, OutputStream outputStream)
    {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }
}
