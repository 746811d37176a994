/*
 * Checks that every jump names a label defined earlier in the same or an enclosing scope. Each
 * block's jump target is tested against the labels seen so far before its dependencies, a label
 * block's own name, are added. Branch scopes start as copies of the parent's labels and are
 * discarded on exit. As a result, a forward jump, or a jump to a label defined only inside another
 * branch, lands in unresolvedLabels.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.JumpBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class LabelsBlockVisitor implements BlockVisitor2
{
    /**
     * A label is added once per unresolved jump, so several jumps to the same missing label give
     * repeated entries.
     */
    public List<String> unresolvedLabels = new ArrayList<>();
    private Stack<Context> scopes = new Stack<>();

    public LabelsBlockVisitor() { }

    private Context currentContext()
    {
        Context current = null;
        if (! scopes.isEmpty()) {
            current = scopes.peek();
        }
        if (current == null) {
            current = new Context();
            scopes.push(current);
        }
        return current;
    }

    @Override
    public final void visitBlock(Block block)
    {
        if (block instanceof JumpBlock) {
            String jump = ((JumpBlock) block).getLabel();
            // A jump with a null label is not checked.
            if (jump != null && !currentContext().labels.contains(jump)) {
                unresolvedLabels.add(jump);
            }
        }
        // Added after the jump check, so a block does not satisfy its own jump.
        currentContext().labels.addAll(block.getDependencies());
    }

    @Override
    public final void visitLabel(LabelBlock block)
    {
        visitBlock(block);
    }

    @Override
    public final void visitGoTo(GoToBlock block)
    {
        visitBlock(block);
    }

    @Override
    public final void visitWatch(WatchBlock block) {
        visitBlock(block);
    }

    @Override
    public final void visitUnWatch(UnWatchBlock block)
    {
        visitBlock(block);
    }

    @Override
    public final <CaseType> void visitSwitch(BaseSwitchBlock<CaseType> block)
    {
        visitBlock(block);
    }

    @Override
    public final void enterScope(String name)
    {
        Context current = scopes.isEmpty() ? null : scopes.peek();
        if (current == null) {
            current = new Context();
            scopes.push(current);
        } else {
            // The child gets its own copy, so labels defined inside a branch never reach the
            // parent.
            scopes.push(new Context(new HashSet<>(current.labels)));
        }
    }

    @Override
    public final void exitScope(String name)
    {
        // Discards labels defined in the branch; jumps after the switch cannot see them.
        scopes.pop();
    }

    @Override
    public final void visitWorkflow(Workflow block)
    {
        visitBlock(block);
    }

    static class Context
    {
        Set<String> labels = new HashSet<>();

        Context() { }

        Context(Set<String> labels) {
            this.labels = labels;
        }
    }
}
