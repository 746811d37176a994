package visitor;

import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import watch.Unwatch;
import watch.Watch;
import workflow.Goto;
import workflow.Label;

/**
 * Walks a workflow tree (SequenceBlock.validate runs one per check). Each block calls the visit
 * method of its own kind; branches (switch cases, watched handlers) are framed by startBranch and
 * leaveBranch with the branch name.
 */
public interface BlockVisitor {
    void visitWorkflow(SequenceBlock workflow);

    void startBranch(String caseType);

    void leaveBranch(String caseType);

    <CaseType> void visitSwitch(SwitchBlock<CaseType> switchBlock);

    void visitGoto(Goto gotoBlock);

    void visitWatch(Watch watch);

    void visitLabel(Label label);

    void visitBlock(Block block);

    void visitUnwatch(Unwatch unwatch);
}
