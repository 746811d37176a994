/*
 * Collects each switch block that BlockCheck.isExhaustive rejects into uncheckedSwitches.
 * If-blocks are skipped before that test, and every other block and each scope change is ignored.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.BlockCheck;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.List;

public class SwitchCasesBlockVisitor implements BlockVisitor2 {
    public List<Block> uncheckedSwitches = new ArrayList<>();

    public SwitchCasesBlockVisitor() {
        // Do nothing
    }

    @Override
    public final void visitBlock(Block block) {
        // The if test comes first, so an if-block is never reported even if it is also a switch
        // type.
        if (block instanceof BaseIfBlock) {
            // If blocks are skipped
            return;
        }
        if (block instanceof BaseSwitchBlock) {
            BaseSwitchBlock switchBlock = (BaseSwitchBlock) block;
            if (!BlockCheck.isExhaustive(switchBlock)) {
                uncheckedSwitches.add(block);
            }
        }
    }

    @Override
    public final void enterScope(String name) {
        /* Do nothing */
    }

    @Override
    public final void exitScope(String name) {
        /* Do nothing */
    }

    @Override
    public final void visitLabel(LabelBlock block) {
        visitBlock(block);
    }

    @Override
    public final void visitGoTo(GoToBlock block) {
        visitBlock(block);
    }

    @Override
    public final void visitWatch(WatchBlock block) {
        visitBlock(block);
    }

    @Override
    public final void visitUnWatch(UnWatchBlock block) {
        visitBlock(block);
    }

    @Override
    public final <CaseType> void visitSwitch(BaseSwitchBlock<CaseType> block) {
        // Routed through visitBlock so the exhaustiveness check lives in one place.
        visitBlock(block);
    }

    @Override
    public final void visitWorkflow(Workflow block) {
        visitBlock(block);
    }
}
