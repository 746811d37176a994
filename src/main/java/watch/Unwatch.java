package watch;

import app.workflow.Block;
import visitor.BlockVisitor;

/**
 * A block that stops watching an exception class started by a Watch earlier in the sequence.
 */
public abstract class Unwatch extends Block {
    public Class targetClass = null;

    @Override
    public void accept(BlockVisitor blockVisitor) {
        blockVisitor.visitUnwatch(this);
        if (this.next != null) {
            this.next.accept(blockVisitor);
        }
    }

    @Override
    public String toString() {
        return "Unwatch [" + this.targetClass + "]";
    }
}
