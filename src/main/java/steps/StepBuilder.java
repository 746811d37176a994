package steps;

import activation.ActivationStep;

import app.workflow.Block;
import app.workflow.SwitchBlock;
import app.workflow2.WorkflowController;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

/**
 * An install step that shows a view and then takes one of its cases (the app.workflow twin of the
 * kit's InteractorSwitchBlock): the home-selection and create-home steps. Being a SwitchBlock, the
 * flow checks (SwitchFlowVisitor, UnswitchedBlockCollector) see its cases. start() binds the view
 * named by getViewClass() as ActivationStep does, then runs startWith(); the step ends when
 * evaluate() picks a case. The screens cast their presenter to this type to go back.
 */
public abstract class StepBuilder extends SwitchBlock<Object> {
    /** Label of the block that a back press returns to; null when back does nothing. */
    public String backLabel = null;
    /** InstallFlows switches a screen's back label off with false (the colour choice). */
    public boolean backLabelEnabled = true;
    /** The view bound by start(). */
    public Object view = null;

    /** The view contract shown by this step; null for a step without a view. */
    public Class<?> getViewClass() {
        return null;
    }

    @Override
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = getViewClass();
        if (cls != null) {
            this.view = ActivationStep.bindView(this, cls, this.view);
        }
        startWith(this.context);
    }

    /** The block run when the step ends with caseValue. */
    public final StepBuilder addCase(Object caseValue, Block block) {
        addBranch(caseValue, block);
        return this;
    }

    /** Returns to the block labelled backLabel; does nothing without one. */
    public final void goBack() {
        if (this.backLabel != null && this.backLabelEnabled) {
            ((WorkflowController) this.context).goTo(this.backLabel, false);
        }
    }
}
