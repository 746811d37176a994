/*
 * Collects switch blocks that do not cover every case. Every visit method routes to visitBlock,
 * which skips Marker blocks and adds any SwitchBlock whose hasAllBranches is false to the result
 * list; branch start and leave do nothing.
 */
package app.workflow.analysis;

import app.workflow.Block;
import app.workflow.Marker;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import java.util.ArrayList;
import visitor.BlockVisitor;
import watch.Unwatch;
import watch.Watch;
import workflow.Goto;
import workflow.Label;

public final class UnswitchedBlockCollector implements BlockVisitor {

    /**
     * Not created here; the caller must assign it before visiting. Repeated visits of the same
     * block add it again.
     */
    public ArrayList<Block> unswitchedBlocks;

    @Override
    public void visitWorkflow(SequenceBlock workflow) {
        visitBlock(workflow);
    }

    @Override
    public void startBranch(String caseType) {
        // no-op
    }

    @Override
    public void leaveBranch(String caseType) {
        // no-op
    }

    @Override
    public <CaseType> void visitSwitch(SwitchBlock<CaseType> switchBlock) {
        visitBlock(switchBlock);
    }

    @Override
    public void visitGoto(Goto gotoBlock) {
        visitBlock(gotoBlock);
    }

    @Override
    public void visitWatch(Watch watch) {
        visitBlock(watch);
    }

    @Override
    public void visitLabel(Label label) {
        visitBlock(label);
    }

    @Override
    public void visitBlock(Block block) {
        // Markers are skipped even if they are also SwitchBlocks.
        if (block instanceof Marker) {
            return;
        }
        if (block instanceof SwitchBlock) {
            // A raw cast: only hasAllBranches is needed, so the case type does not matter.
            SwitchBlock switchBlock = (SwitchBlock) block;
            if (!switchBlock.hasAllBranches()) {
                unswitchedBlocks.add(block);
            }
        }
    }

    @Override
    public void visitUnwatch(Unwatch unwatch) {
        visitBlock(unwatch);
    }

}
