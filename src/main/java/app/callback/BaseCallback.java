/*
 * A final home-scoped type whose only constructor passes null upward to its parent.
 */
package app.callback;

import app.model.HomeScoped;

public final class BaseCallback extends HomeScoped {
  protected BaseCallback() {
    super(null);
  }
}
