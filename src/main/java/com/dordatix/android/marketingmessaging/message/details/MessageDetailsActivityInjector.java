package com.dordatix.android.marketingmessaging.message.details;


/**
 * The activity component implements this, so the message details screen can be injected through it.
 */
public interface MessageDetailsActivityInjector {
  void injectMessageDetailsActivity(MessageDetailsActivity activity);
}
