/*
 * Collects blocks met more than once during a visit. Each visited block is compared with those
 * already seen using List.contains, which relies on equals. Every repeat adds another entry, so a
 * block visited three times appears twice in duplicates. Scope changes are ignored, so a block
 * repeated in two branches also counts.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.List;

public class DuplicateInstancesBlockVisitor implements BlockVisitor2
{
    public List<Block> duplicates = new ArrayList<>();
    /**
     * Searched linearly on every visit, so the cost grows with the square of the number of blocks.
     */
    private List<Block> seenBlocks = new ArrayList<>();

    public DuplicateInstancesBlockVisitor() { }

    @Override
    public final void visitBlock(Block block)
    {
        if (seenBlocks.contains(block)) {
            // Only repeats are recorded; the first occurrence stays only in seenBlocks.
            duplicates.add(block);
        } else {
            seenBlocks.add(block);
        }
    }

    @Override
    public final void enterScope(String name)
    {

    }

    @Override
    public final void exitScope(String name)
    {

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
    public final void visitWatch(WatchBlock block)
    {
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
    public final void visitWorkflow(Workflow block)
    {
        visitBlock(block);
    }
}
