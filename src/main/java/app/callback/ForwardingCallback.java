/*
 * Wraps a home-scoped value as a parcelable action and exposes it through the delegate field.
 */
package app.callback;

import app.home.action.BaseParcelableAction;
import app.model.HomeScoped;

public final class ForwardingCallback extends BaseParcelableAction {

  public final HomeScoped delegate;

  public ForwardingCallback(HomeScoped scopedAction) {
    delegate = scopedAction;
  }
}
