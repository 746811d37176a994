package blocks;

import activation.ActivationStep;

import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/**
 * An install step that shows a view and ends with the user's yes/no answer (the reset page:
 * reset the station, or keep the home it is in): a Boolean switch (the flow gives it a branch per
 * answer, InstallFlows' ResetStep) whose view is bound as ActivationStep binds a step's view.
 * init() runs once the view is there; onResult() takes the branch of the answer (the reset page's
 * confirm button, ResetConfirmClickListener, answers true).
 */
public abstract class ViewBlock<V> extends BooleanSwitchBlock {
    /** The view bound when the step starts. */
    public V view = null;

    /** The view contract shown by this step. */
    public abstract Class<V> getViewClass();

    @Override
    @SuppressWarnings("unchecked")
    public final void startWith(Context2 controller) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        this.view = (V) ActivationStep.bindView(this, getViewClass(), this.view);
        init(controller);
    }

    /** Runs once the view is bound; nothing here, a step sets its view up. */
    public void init(Context2 controller) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    }

    /** The user's answer: the step goes on with the branch of that answer. */
    public final void onResult(boolean answer) {
        evaluate(answer);
    }
}
