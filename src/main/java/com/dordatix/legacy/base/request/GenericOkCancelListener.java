/*
 * Callback for the two outcomes of an ok/cancel choice.
 */
package com.dordatix.legacy.base.request;

public interface GenericOkCancelListener {
    void onCancel();

    void onOk();
}
