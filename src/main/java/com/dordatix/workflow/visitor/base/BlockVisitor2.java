package com.dordatix.workflow.visitor.base;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

/**
 * Walks the blocks of a workflow to check it before it runs (labels, dependencies, switch cases,
 * duplicates). Each block accepts a visitor by calling visit with itself, and wraps the blocks it
 * contains in enterScope/exitScope (or enterBranch/exitBranch for the branches of a switch), so a
 * visitor sees the workflow as a tree.
 */
public interface BlockVisitor2 {

    void visitBlock(Block block);

    void visitLabel(LabelBlock block);

    void visitGoTo(GoToBlock block);

    void visitWatch(WatchBlock block);

    void visitUnWatch(UnWatchBlock block);

    <CaseType> void visitSwitch(BaseSwitchBlock<CaseType> block);

    void visitWorkflow(Workflow block);

    void enterScope(String name);

    void exitScope(String name);

    default void visit(Block block) {
        visitBlock(block);
    }

    default void visit(WatchBlock block) {
        visitWatch(block);
    }

    default void visit(UnWatchBlock block) {
        visitUnWatch(block);
    }

    default <CaseType> void visit(BaseSwitchBlock<CaseType> block) {
        visitSwitch(block);
    }

    default void visit(Workflow workflow) {
        visitWorkflow(workflow);
    }

    /** A branch of a switch block is a scope named by its case. */
    default void enterBranch(String name) {
        enterScope(name);
    }

    default void exitBranch(String name) {
        exitScope(name);
    }
}
