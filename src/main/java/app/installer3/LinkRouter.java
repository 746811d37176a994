/*
 * Calls an activation step makes on its view: callback holder, error text, intent launching.
 */
package app.installer3;

import android.content.Intent;

import app.kit.ui.ViewCallbacks;

public interface LinkRouter extends ViewCallbacks {
  void setCallbackHolder(ErrorActivationStep.LinkCallback callback);

  void setErrorMessage(CharSequence message);

  void startIntent(Intent intent);
}
