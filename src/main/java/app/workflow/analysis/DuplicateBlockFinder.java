/*
 * Records every block visited more than once. All visit methods route to visitBlock, which
 * compares each block against those seen so far and files repeats in a second list; branch start
 * and leave are ignored.
 */
package app.workflow.analysis;

import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import java.util.ArrayList;
import visitor.BlockVisitor;
import watch.Unwatch;
import watch.Watch;
import workflow.Goto;
import workflow.Label;

public final class DuplicateBlockFinder implements BlockVisitor {

    /**
     * Neither list is created here; both must be assigned before the walk starts.
     */
    public ArrayList<Block> seenBlocks;
    public ArrayList<Block> duplicateBlocks;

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
        // contains uses equals and scans the whole list, so equal blocks count as duplicates; a
        // block seen three times is added twice.
        if (seenBlocks.contains(block)) {
            duplicateBlocks.add(block);
        } else {
            seenBlocks.add(block);
        }
    }

    @Override
    public void visitUnwatch(Unwatch unwatch) {
        visitBlock(unwatch);
    }
}
