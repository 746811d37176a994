/*
 * Block that transfers control to a named label by calling context.goTo with its own flag. As a
 * JumpBlock it exposes the target name, so LabelsBlockVisitor can report a target with no label
 * seen before it.
 */
package com.dordatix.workflow.labels;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

public class GoToBlock extends Block implements JumpBlock
{
    /**
     * Passed to goTo as preserveParameters: true carries the current parameters to the label,
     * false restores the parameters the label saved.
     */
    private boolean restoreParameters = false;
    private String label;

    public GoToBlock(String destination, boolean restoreParameters)
    {
        this.label = destination;
        this.restoreParameters = restoreParameters;
    }

    @Override
    public final void execute()
    {
        context.goTo(label, restoreParameters);
    }

    @Override
    public final String getLabel()
    {
        return label;
    }

    @Override
    public String toString()
    {
        return "Go to [" + label + "]";
    }

    @Override
    public final void accept(BlockVisitor2 visitor)
    {
        // Visits itself first and then passes the visitor along the next chain, so a traversal
        // covers every following block.
        visitor.visitGoTo(this);
        if (next != null) {
            next.accept(visitor);
        }
    }
}
