/*
 * Activation step whose view is a BlockListener. On start it finishes the base start first, then
 * hands itself to that view as the BlockView.
 */
package installer.block2;

import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class BlockModule extends ActivationStep<BlockListener> implements BlockView {
  @Override
  public final Class<BlockListener> viewClass() {
    return BlockListener.class;
  }

  @Override
  public final void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    super.onStart();
    view.onBlockViewsReady(this);
  }
}
