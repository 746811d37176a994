package app.ui.handlers;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;

/** Block that shows an error screen with a message and an illustration. */
public final class ErrorBlock extends ActivationStep<ErrorScreenView> {
    public final int illustrationType;
    public final CharSequence message;

    public ErrorBlock(int illustrationType, String message) {
        this.illustrationType = illustrationType;
        this.message = message;
    }

    @Override
    public final Class<ErrorScreenView> getViewClass() {
        return ErrorScreenView.class;
    }

    @Override
    public final void initView()
            throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.initView();
        view.setMessage(message);
        view.setIllustrationType(illustrationType);
        view.setListener(new ErrorListener());
    }

    /** Listener handed to the screen, giving it access to this block. */
    public final class ErrorListener implements ErrorScreenListener {
        public final ErrorBlock block = ErrorBlock.this;

        /** The screen's return button: back to the block labelled backLabel, as a back press. */
        @Override
        public void onTryAgainClick() {
            block.goBack();
        }
    }
}
