/*
 * A workflow block that, when started, logs itself and asks the WorkflowController in its context
 * to jump to the named label, passing resetLabels along. Visiting dispatches visitGoto and then
 * continues down the next chain.
 */
package workflow;

import visitor.BlockVisitor;
import app.workflow.Block;
import app.workflow2.WorkflowController;
import com.dordatix.logger.Logger;
import strings.StringBuilders;

public final class Goto extends Block implements Labeled {
  public final String label;
  public final boolean resetLabels;

  public Goto(String label, boolean resetLabels) {
    this.label = label;
    this.resetLabels = resetLabels;
  }

  @Override
  public final String getLabel() {
    return this.label;
  }

  @Override
  public void accept(BlockVisitor v) {
    v.visitGoto(this);
    Block next = this.next;
    if (next != null) {
      next.accept(v);
    }
  }

  @Override
  public void start() {
    Logger.debug("GOTO [" + this + "]");
    // The context must be a WorkflowController, or this cast throws ClassCastException.
    WorkflowController ctx2 = (WorkflowController) this.context;
    ctx2.goTo(this.label, this.resetLabels);
  }

  @Override
  public String toString() {
    return StringBuilders.appendAndBuild(new StringBuilder("Go to ["), this.label, "]");
  }
}
