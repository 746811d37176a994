package device.embeddedreset;

import activation.ActivationStep;
import app.product.errors.ProductInstallErrorPresenter;
import app.reset.ResetKeys;
import app.reset.ResetStepException;
import app.store.Key2;
import app.workflow2.WorkflowController;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.frames.ResetDurationEmbeddedRequestFrame;

import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * First step of the station's embedded reset (InstallFlows' EmbeddedDurationResetTask; the
 * app.workflow twin of the kit's DeviceEmbeddedResetDuration): asks the station how long its reset
 * takes (ResetDurationCallback) and stores the answer under EMBEDDED_RESET_DURATION, which
 * EmbeddedResetTask then waits. A timeout or a negative duration records reset error 1 and raises
 * ObvezaInstallException. The reset page (ResetDurationObserver) is shown meanwhile.
 */
public final class ResetDurationPresenter extends ActivationStep<ResetDurationObserver> {

    public enum State {
        WAITING,
        TIMEOUT,
        ERROR,
        DONE
    }

    public State state = State.WAITING;
    /** The connection asked; dropped when the step is left. */
    public ObvezaConnection connection;

    public ResetDurationPresenter() {
        addKey(ObvezaLogTags.obvezaServiceTag);
        addInput(ResetKeys.EMBEDDED_RESET_DURATION);
    }

    @Override
    public Class<ResetDurationObserver> getViewClass() {
        return ResetDurationObserver.class;
    }

    @Override
    public void onStart() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        this.state = State.WAITING;
        this.connection = requireParameter(ObvezaLogTags.obvezaServiceTag);
        this.connection.sendFrame(new ResetDurationEmbeddedRequestFrame(new ResetDurationCallback(this)));
    }

    /** A timeout or a bad duration: the reset error goes to the error page and the flow's Obveza handler. */
    public static void setState(ResetDurationPresenter presenter, State state) {
        presenter.state = state;
        if (state == State.TIMEOUT || state == State.ERROR) {
            presenter.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResetStepException(1));
            if (presenter.context != null) {
                ((WorkflowController) presenter.context).handleException(new ObvezaInstallException());
            }
        }
    }

    public void saveResetValue(Key2 key, Object value) {
        setParameter(key, value);
    }

    /** The duration is known: the reset itself comes next. */
    public void finishReset() {
        if (this.state == State.WAITING) {
            this.state = State.DONE;
            next();
        }
    }
}
