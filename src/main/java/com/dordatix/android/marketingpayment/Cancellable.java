package com.dordatix.android.marketingpayment;

/**
 * A running payment step that its starter may stop; after cancel its callbacks end as cancelled.
 */
public interface Cancellable {

    void cancel();
}
