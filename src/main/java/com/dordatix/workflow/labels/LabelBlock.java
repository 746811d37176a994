/*
 * Block that registers itself by name in the context's label table each time it executes, so goTo
 * can jump back to it. On each run it also saves a copy of the parameters for later restoration.
 */
package com.dordatix.workflow.labels;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.exceptions.AlreadyExistingLabelException;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LabelBlock extends Block {
    private String label;
    /**
     * Null until the first execution; restoreParameters(null) leaves the context's parameters
     * alone while this is still null.
     */
    private BlockParameterContainer savedParameters = null;
    private Map<String, LabelBlock> savedLabels;
    /**
     * True only until the first execution, which snapshots the label table; later executions
     * rebuild the table from that snapshot.
     */
    private boolean first = true;

    public LabelBlock(String name) {
        this.label = name;
    }

    /**
     * Its own name is the only dependency; LabelsBlockVisitor adds it to the set of labels defined
     * from this point on.
     */
    @Override
    public final Set<String> getDependencies() {
        Set<String> dependencies = new HashSet<>(1);
        dependencies.add(label);
        return dependencies;
    }

    @Override
    public final void execute() {
        // Copy made on every pass, so a later goTo without preserved parameters returns to the
        // values present at this label's most recent run.
        savedParameters = context.getParameters().copy();
        if (first) {
            first = false;
            LabelContainer labels = context.getLabels();
            // The snapshot is taken before this label adds itself. Re-adding itself after a
            // rebuild therefore does not raise AlreadyExistingLabelException.
            Map<String, LabelBlock> copy = new HashMap<>();
            for (String name : labels.blocksByName.keySet()) {
                copy.put(name, labels.blocksByName.get(name));
            }
            savedLabels = copy;
        } else {
            // On re-entry, labels registered after this label first ran are dropped and the table
            // returns to the first-pass snapshot.
            context.getLabels().blocksByName.clear();
            Logger.debug("Cleared all labels.");
            for (String name : savedLabels.keySet()) {
                try {
                    context.getLabels().addLabel(name, savedLabels.get(name));
                } catch (AlreadyExistingLabelException e) {
                    context.handleException(e);
                }
            }
        }
        try {
            context.getLabels().addLabel(label, this);
        } catch (AlreadyExistingLabelException e) {
            context.handleException(e);
        }
        finish();
    }

    /**
     * A non-null argument becomes the context's live container, and a copy of it replaces the
     * saved snapshot. With null, a fresh copy of the snapshot is installed, so repeated jumps each
     * start from the same values.
     */
    public final void restoreParameters(BlockParameterContainer params) {
        if (params != null) {
            context.setParameters(params);
            savedParameters = context.getParameters().copy();
        } else {
            if (savedParameters != null) {
                context.setParameters(savedParameters.copy());
            }
        }
    }

    @Override
    public final void accept(BlockVisitor2 visitor) {
        visitor.visitLabel(this);
        if (next != null) {
            next.accept(visitor);
        }
    }

    @Override
    public String toString() {
        return "Label [" + label + "]";
    }
}
