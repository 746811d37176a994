/*
 * Error step of the activation flow: on entry it binds a LinkRouter view, gives it a LinkCallback,
 * then posts the error message to that view on the main thread.
 */
package app.installer3;

import app.threading.MainThreadExecutorHolder;
import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/** Step that shows an error message. */
public final class ErrorActivationStep extends ActivationStep<LinkRouter> {

  public final CharSequence message;

  public ErrorActivationStep(CharSequence message) {
    this.message = message;
  }

  @Override
  public Class<LinkRouter> getViewClass() {
    return LinkRouter.class;
  }

  @Override
  public void onEnter()
      throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    super.onEnter();
    view.setCallbackHolder(new LinkCallback());
    // Posted through the main-thread executor since setErrorMessage updates the view's text.
    MainThreadExecutorHolder.mainThreadExecutor.execute(
        new Runnable() {
          @Override
          public void run() {
            view.setErrorMessage(message);
          }
        });
  }

  class LinkCallback implements LinkCallbackHolder {

    /**
     * Lets LinkErrorBlockView reach the enclosing step so it can finish it.
     */
    ErrorActivationStep getStep() {
      return ErrorActivationStep.this;
    }

    @Override
    public void onCameraLinkClicked() {}
  }
}
