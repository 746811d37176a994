/*
 * Walks a workflow with a stack of label scopes, reporting labels declared twice in one scope and
 * label references with no declaration visible at that point. Each startBranch pushes a scope
 * seeded with a copy of its parent's labels, and leaveBranch pops it, so the calls must be paired.
 * visitSwitch arms the current scope only when the switch covers every case. The branch leaves
 * that follow then merge their labels into that scope, while an unarmed scope discards branch
 * labels.
 */
package app.workflow.analysis;

import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import visitor.BlockVisitor;
import watch.Unwatch;
import watch.Watch;
import workflow.Goto;
import workflow.Label;
import workflow.Labeled;

/**
 * Tracks the labels declared while visiting a workflow: records labels declared twice and label references that
 * do not match a known label.
 * <p>
 * For a switch covering every case (the default block counting as one branch), the labels declared in all
 * non-terminated branches become known after the switch; if every branch is terminated, the enclosing scope is
 * terminated as well.
 */
public final class CaseLabelTracker implements BlockVisitor {

    /**
     * The innermost scope is on top; currentScope creates a root scope lazily when the stack is
     * empty.
     */
    public final Stack<CaseScope> scopeStack = new Stack<>();
    /**
     * A list, so each unresolved reference is recorded, repeats included.
     */
    public final ArrayList<String> unmatchedLabels = new ArrayList<>();
    /**
     * A set, so a name declared three times is stored once.
     */
    public final HashSet<String> duplicateLabels = new HashSet<>();

    /**
     * The label set of one scope, plus the bookkeeping for the switch whose branches are being
     * merged into it.
     */
    public static final class CaseScope {
        public final Set<String> labels;
        /**
         * Set by a goto in this scope, or when every branch of a covering switch ended terminated.
         */
        public boolean terminated;
        /**
         * True once at least one branch of the armed switch reached its end without terminating.
         */
        public boolean hasFallthrough;

        /**
         * The intersection of labels over the non-terminated branches left so far.
         */
        public final HashSet<String> collected = new HashSet<>();

        /**
         * True between visitSwitch of a covering switch and the leave of its last branch;
         * leaveBranch ignores branches otherwise.
         */
        public boolean active;
        public boolean started;
        /**
         * count is the number of branches left so far; expected is the number of branches the
         * switch has, with the default counting as one.
         */
        public int count;
        public int expected;

        public CaseScope(HashSet<String> labels) {
            this.labels = labels;
            this.terminated = false;
            this.hasFallthrough = false;
            this.active = false;
            this.started = false;
            this.count = 0;
            this.expected = 0;
        }

        public CaseScope() {
            this(new HashSet<String>());
        }
    }

    @Override
    public void visitWorkflow(SequenceBlock workflow) {
        visitBlock(workflow);
    }

    @Override
    public void startBranch(String caseType) {
        if (scopeStack.isEmpty()) {
            scopeStack.push(new CaseScope());
        } else {
            CaseScope parent = scopeStack.peek();
            // A copy, so labels declared inside the branch do not leak into the parent before the
            // merge.
            scopeStack.push(new CaseScope(new HashSet<>(parent.labels)));
        }
    }

    @Override
    public void leaveBranch(String caseType) {
        CaseScope child = scopeStack.pop();
        CaseScope parent = currentScope();

        // For a switch that does not cover every case, the parent is left unchanged and the
        // branch's labels are dropped.
        if (!parent.active) {
            return;
        }

        // Terminated branches do not take part in the intersection; the first non-terminated
        // branch seeds it.
        if (!child.terminated) {
            if (parent.started) {
                parent.collected.retainAll(child.labels);
            } else {
                parent.started = true;
                parent.collected.addAll(child.labels);
            }

            // If the parent was already terminated before the switch, hasFallthrough stays false
            // and the scope stays terminated.
            if (!parent.hasFallthrough && !parent.terminated) {
                parent.hasFallthrough = true;
            }
        }

        parent.count++;
        // Example: cases A and B plus a default give expected 3. A declares x and y; B declares x
        // and then hits a goto; the default declares x and z. collected ends as the parent's
        // labels plus x, and these are added here.
        if (parent.count >= parent.expected) {
            if (parent.hasFallthrough) {
                parent.labels.addAll(parent.collected);
            } else {
                parent.terminated = true;
            }
            parent.active = false;
        }
    }

    @Override
    public <CaseType> void visitSwitch(SwitchBlock<CaseType> switchBlock) {
        if (switchBlock.hasAllBranches()) {
            CaseScope scope = currentScope();
            Block defaultBlock = switchBlock.defaultBranch;
            HashMap<CaseType, Block> branches = switchBlock.branches;
            int expectedCount = defaultBlock == null ? branches.size() : branches.size() + 1;

            // Resets the merge state but not terminated, so an earlier goto in this scope still
            // counts.
            scope.collected.clear();
            scope.active = true;
            scope.started = false;
            scope.hasFallthrough = false;
            scope.count = 0;
            scope.expected = expectedCount;
        }

        visitBlock(switchBlock);
    }

    @Override
    public void visitGoto(Goto gotoBlock) {
        // Only the innermost scope is marked; this matters when its branch is left.
        currentScope().terminated = true;
        visitBlock(gotoBlock);
    }

    @Override
    public void visitWatch(Watch watch) {
        visitBlock(watch);
    }

    @Override
    public void visitLabel(Label label) {
        String name = label.label;
        // Set.add returns false for a name already in this scope, including one inherited from an
        // enclosing scope.
        if (!currentScope().labels.add(name)) {
            duplicateLabels.add(name);
        }
        visitBlock(label);
    }

    @Override
    public void visitBlock(Block block) {
        if (block instanceof Labeled) {
            String name = ((Labeled) block).getLabel();
            // Only names declared earlier in this scope or its ancestors count, so a forward
            // reference is reported.
            if (name != null && !currentScope().labels.contains(name)) {
                unmatchedLabels.add(name);
            }
        }
    }

    @Override
    public void visitUnwatch(Unwatch unwatch) {
        visitBlock(unwatch);
    }

    /**
     * Returns the top scope, pushing a fresh root first if the stack is empty; leaveBranch relies
     * on this when the popped scope was the last one.
     */
    public CaseScope currentScope() {
        CaseScope state = null;
        if (!scopeStack.isEmpty()) {
            state = scopeStack.peek();
        }
        if (state == null) {
            state = new CaseScope();
            scopeStack.push(state);
        }
        return state;
    }

}
