/*
 * Checks a block chain for parameter availability using a stack of Context scopes. Each visited
 * block's providedParameters must already be in the current scope's available set, or a message is
 * added to problems. Its requiredParameters then become available to later blocks. visitSwitch
 * records each case's parameters and how many branches close the switch. enterScope and exitScope
 * push and pop a copy of the scope per branch and intersect the branch results. Once the branch
 * count is reached, that intersection is added to the enclosing scope.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.parameters.BlockParameter;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class DependenciesBlockVisitor implements BlockVisitor2 {
    public List<String> problems = new ArrayList<>();

    private Stack<Context> contextStack = new Stack<>();

    public DependenciesBlockVisitor() {
    }

    /**
     * Seeds the root scope, so these parameters count as available before the first block.
     */
    public DependenciesBlockVisitor(Set<BlockParameter> parameters) {
        currentContext().addParameters(parameters);
    }

    /**
     * Creates the root scope on first use, so callers always get a scope and the stack holds at
     * least one after this returns.
     */
    private Context currentContext() {
        Context current = null;
        if (!contextStack.isEmpty()) {
            current = contextStack.peek();
        }
        if (current == null) {
            current = new Context();
            contextStack.push(current);
        }
        return current;
    }

    @Override
    public final void visitBlock(Block block) {
        Context context = currentContext();

        // Missing dependencies
        Set<BlockParameter> missingParameters = null;
        // containsAll avoids building the missing set when everything is present.
        if (!context.availableParameters.containsAll(block.providedParameters)) {
            missingParameters = new HashSet<>();
            for (BlockParameter parameter : block.providedParameters) {
                if (!context.availableParameters.contains(parameter)) {
                    missingParameters.add(parameter);
                }
            }
        }
        if (missingParameters != null) {
            reportMissing(block, missingParameters);
        }
        context.addParameters(block.requiredParameters);
    }

    @Override
    public final void visitLabel(LabelBlock block) {
        visitBlock(block);
    }

    @Override
    public final void visitGoTo(GoToBlock block) {
        // A jump ends this scope's path, so exitScope leaves a terminated branch out of the
        // intersection.
        currentContext().terminated = true;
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
        visitBlock(block);

        Context current = currentContext();
        // Branch state is reset so results from an earlier switch in the same scope do not mix
        // with this one.
        current.caseCount = 0;
        current.caseLimit = -1;
        current.branchParameters.clear();
        current.merged = false;
        current.hasRetained = false;
        current.addParameters(block.requiredParameters);

        // Translate the case keys into label names
        Map<String, Set<BlockParameter>> labelParameters = new HashMap<>();
        for (Object label : block.caseParameters.keySet()) {
            labelParameters.put(label.toString(), block.caseParameters.get(label));
        }
        current.labelParameters = labelParameters;
        // Branch count for an exhaustive switch: for example three branches plus a default give 4.
        // A limit of -1 means the branches are never merged back.
        if (block.isExhaustive()) {
            current.caseLimit = (block.defaultBranch != null) ? (block.branches.size() + 1) : block.branches.size();
        } else {
            current.caseLimit = -1;
        }
    }

    @Override
    public final void enterScope(String labelName) {
        // The parent's count is raised before the push, and the child carries copies of count and
        // limit.
        currentContext().caseCount++;
        Context current = contextStack.peek();
        // Enter new scope
        if (current == null) {
            contextStack.push(new Context());
        } else {
            // The child gets its own copies of the available set and label map, so additions
            // inside a branch do not leak into the parent.
            contextStack.push(new Context(new HashSet<>(current.availableParameters), new HashMap<>(current.labelParameters), current.caseCount, current.caseLimit));
        }
        current = currentContext();

        // Append the parameters from case label if found
        if (current.labelParameters.containsKey(labelName)) {
            current.availableParameters.addAll(current.labelParameters.get(labelName));
        }
    }

    @Override
    public final void exitScope(String labelName) {
        Context scoped = null;
        if (!contextStack.isEmpty()) {
            scoped = contextStack.pop();
        }
        Context current = currentContext();
        // The first non-terminated branch sets branchParameters to its set, and each later one
        // intersects with it. Example: branch A ends with {x,y}, branch B with {x,z}, and a
        // default that jumps away; the result is {x}.
        if (current.merged || scoped.terminated) {
            if (!scoped.terminated) {
                current.hasRetained = true;
                Set<BlockParameter> availableParameters = scoped.availableParameters;
                current.branchParameters.retainAll(availableParameters);
            }
        } else {
            current.merged = true;
            current.hasRetained = true;
            current.branchParameters = scoped.availableParameters;
        }
        boolean isDone = false;
        // With a limit of -1 the switch is never complete, so nothing from its branches becomes
        // available afterwards.
        if (current.caseLimit != -1) {
            if (current.caseCount >= current.caseLimit) {
                isDone = true;
            }
        }

        if (isDone) {
            // If every branch jumped away, nothing was retained and the enclosing scope is marked
            // terminated too.
            if (!current.hasRetained) {
                current.terminated = true;
            }
            current.addParameters(current.branchParameters);
        }
    }

    @Override
    public final void visitWorkflow(Workflow block) {
        visitBlock(block);
    }

    /**
     * One scope: available parameters, the running intersection of closed branches, per-case
     * parameters, and the branch counters of the current switch.
     */
    static class Context {
        Set<BlockParameter> availableParameters = new HashSet<>();
        Set<BlockParameter> branchParameters = new HashSet<>();
        Map<String, Set<BlockParameter>> labelParameters = new HashMap<>();

        private boolean hasRetained = false;
        boolean merged = false;
        private boolean terminated = false;

        int caseCount = 0;
        int caseLimit = -1;

        Context() {
        }

        Context(Set<BlockParameter> availableParameters, Map<String, Set<BlockParameter>> labelParameters, int caseCount, int caseLimit) {
            this.availableParameters = availableParameters;
            this.labelParameters = labelParameters;
            this.caseCount = caseCount;
            this.caseLimit = caseLimit;
        }

        final void addParameters(Set<BlockParameter> parameters) {
            availableParameters.addAll(parameters);
        }
    }

    /**
     * Message format example: "<block> is missing : [a,b,]". Names follow the set's iteration
     * order, and each name is followed by a comma.
     */
    private void reportMissing(Block block, Set<BlockParameter> parameters) {
        StringBuilder builder = new StringBuilder(20);
        builder.append(block.toString());
        builder.append(" is missing : [");
        for (BlockParameter p : parameters) {
            builder.append(p.getName());
            builder.append(',');
        }
        builder.append(']');

        problems.add(builder.toString());
    }
}
