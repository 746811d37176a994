package com.dordatix.iap;

/**
 * The app generation's listener of the native iAP channel (app.iap.IapCallback, set through
 * IapConnection.setListener): IapNdkChannel's native callbacks work on the connection it names.
 */
public interface IapListener {
}
