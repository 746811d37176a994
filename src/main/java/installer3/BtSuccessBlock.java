/*
 * Activation step bound to BtSuccessView that registers itself as the view's listener after the
 * base setup. BtSuccessFragment casts that listener to ActivationStep to call goBack, and
 * NextClickListener casts it to BtSuccessBlock to call goNext.
 */
package installer3;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class BtSuccessBlock extends ActivationStep<BtSuccessView> implements BtSuccessListener {

      @Override
      public final Class<BtSuccessView> getViewType() {
            return BtSuccessView.class;
      }
      @Override
      public final void setup() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
            super.setup();
            view.setListener(this);
      }
}
