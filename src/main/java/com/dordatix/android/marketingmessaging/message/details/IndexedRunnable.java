/*
 * Runs one of three deferred actions, chosen by kind, on two untyped arguments that are cast
 * inside run, so a single Runnable class can be posted to a handler by several callers.
 * MessagesLoadedCallback posts kind 0 to bind a found message. Each caller must pair a kind with
 * the argument types its branch casts to, or run throws ClassCastException.
 */
package com.dordatix.android.marketingmessaging.message.details;

import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaSearchListener;
import com.dordatix.obveza.ObvezaState;
import com.dordatix.obveza.ServiceLookup;

import activation.ActivationStep;
import discovery.WacError;
import app.wifi.WacStepPresenter;
import app.wifi.WacView;
import discovery2.MdnsDiscovery;

import java.util.Collections;
import java.util.Set;

public final class IndexedRunnable implements Runnable {
  public final Object first;
  public final Object second;
  public final int kind;

  public IndexedRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      // Kind 0: first is the presenter, second the message it should bind.
      case 0:
        ((MessageDetailsPresenterImpl) this.first).bindMessage((MarketingMessage) this.second);
        break;
      // Kind 1: first is the step presenter, whose view must be a WacView, and second the error to
      // show on it.
      case 1:
        ActivationStep step = (WacStepPresenter) this.first;
        WacError error = (WacError) this.second;
        ((WacView) step.view).showError(error);
        break;
      // Any other kind: first is the lookup and second a found entry.
      default:
        ServiceLookup lookup = (MdnsDiscovery) this.first;
        ObvezaState deviceId = (ObvezaState) this.second;
        // An entry already in results is dropped here, so the listener hears about each entry
        // once, and always as a one-element set rather than the whole result set.
        if (!lookup.results.contains(deviceId)) {
          lookup.results.add(deviceId);
          if (lookup.listener != null) {
            Logger.debug(
                "lookup: notifiy on deviceId %s, devices-size:%d",
                deviceId, lookup.results.size());
            ObvezaSearchListener searchListener = (ObvezaSearchListener) lookup.listener;
            Set devices = Collections.singleton(deviceId);
            searchListener.onServicesFound(devices);
          }
        }

        return;
    }

  }
}
