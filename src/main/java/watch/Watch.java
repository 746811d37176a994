package watch;

import app.workflow.Block;
import visitor.BlockVisitor;

/**
 * A block that starts watching an exception class: from here on a failure of that class runs the
 * handler sequence in place of the failed step.
 */
public abstract class Watch extends Block {
    public Class targetClass = null;
    public Block handler = null;

    /** The handler is visited as a branch named after the watched class, then the following blocks. */
    @Override
    public void accept(BlockVisitor blockVisitor) {
        blockVisitor.visitWatch(this);
        if (this.handler != null) {
            blockVisitor.startBranch(this.targetClass.getName());
            this.handler.accept(blockVisitor);
            blockVisitor.leaveBranch(this.targetClass.getName());
        }
        if (this.next != null) {
            this.next.accept(blockVisitor);
        }
    }

    @Override
    public String toString() {
        return "Watch [" + this.targetClass + "]";
    }
}
