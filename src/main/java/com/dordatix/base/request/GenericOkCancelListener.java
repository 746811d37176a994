/*
 * Listener with two no-argument callbacks, onOk and onCancel, carrying no data.
 */
package com.dordatix.base.request;

public interface GenericOkCancelListener
{
    void onOk();
    void onCancel();
}
