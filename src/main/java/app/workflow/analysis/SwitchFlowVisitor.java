package app.workflow.analysis;

import app.store.Key2;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import com.dordatix.logger.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import visitor.BlockVisitor;
import watch.Unwatch;
import watch.Watch;
import workflow.Goto;
import workflow.Label;

/**
 * Checks that every visited block only relies on definitions that are available at that point, and records an
 * error for each block with missing definitions.
 * <p>
 * When using switched blocks:
 * - each case branch starts from the state that was active when entering it, plus the definitions registered
 * for that case
 * - on each leave, the definitions of the branch are merged into the exit definitions (intersection of all
 * non-terminated branches)
 * - once all branches of a switch covering every case have been left, the exit definitions become available
 * <p>
 * This also takes into account non-returning branches (Goto), which do not take part in the intersection
 */
public final class SwitchFlowVisitor implements BlockVisitor {

    /**
     * Both fields must be assigned before any visit, since no method here creates them.
     */
    public Stack<BranchState> stateStack;
    public ArrayList<String> errors;

    @Override
    public void visitWorkflow(SequenceBlock workflow) {
        Logger.log("Visiting Workflow %s", workflow);
        visitBlock(workflow);
    }

    @Override
    public void startBranch(String caseType) {
        Logger.log("Start branch %s", caseType);

        // Counts this branch on the switch's state; leaveBranch compares the count against limit
        // to detect the last branch.
        BranchState state = currentState();
        state.depth++;

        BranchState currentState = stateStack.peek();
        if (currentState == null) {
            //bootstrapping : first case branch of the case (or default)
            stateStack.push(new BranchState());
        } else {
            //case branch : inherits currentState but exitDefs & has Exit are cleaned
            BranchState branchState = new BranchState(
                    new HashSet<>(currentState.available),
                    new HashMap<>(currentState.caseDefs),
                    currentState.depth, currentState.limit);
            stateStack.push(branchState);
        }

        // Case definitions go only into the branch state, so they are visible only inside this
        // branch.
        BranchState bootstrappingState = currentState();
        // Keys are the toString() of the case values set in visitSwitch.
        if (bootstrappingState.caseDefs.containsKey(caseType)) {
            Collection<Key2> keyDefs = bootstrappingState.caseDefs.get(caseType);
            bootstrappingState.available.addAll(keyDefs);
        }
    }

    @Override
    public void leaveBranch(String caseType) {
        Logger.log("Leave branch %s", caseType);

        BranchState leaveState = null;
        if (!stateStack.isEmpty()) {
            leaveState = stateStack.pop();
        }
        // After the pop this is the switch's own state.
        BranchState currentState = currentState();

        // The first non-terminated branch seeds exitDefs with its own set. Later ones intersect,
        // so branches {x,y} and {y,z} leave {y}. Terminated branches are skipped.
        if (!currentState.exited && !leaveState.terminated) {
            currentState.exited = true;
            currentState.hasExit = true;
            currentState.exitDefs = leaveState.available;
        } else if (!leaveState.terminated) {
            currentState.hasExit = true;
            currentState.exitDefs.retainAll(leaveState.available);
        }

        //if we checked all branches, we need to register the exit
        if (currentState.limit != -1 && currentState.depth >= currentState.limit) {
            // if there were no exits, then there's no contract about the result and
            // such a we mark as terminated early to avoid code / variables to be
            // available
            if (!currentState.hasExit) {
                // Every branch ended in a Goto, so code after the switch has no guaranteed
                // definitions.
                currentState.terminated = true;
            }

            Set<Key2> exitDefs = currentState.exitDefs;
            currentState.available.addAll(exitDefs);
        }
    }

    @Override
    public <CaseType> void visitSwitch(SwitchBlock<CaseType> switchBlock) {
        Logger.log("Visiting BaseSwitch %s", switchBlock);

        //takes anchor block definition in account
        visitBlock(switchBlock);

        BranchState currentState = currentState();
        // Resets counters left by an earlier switch in the same scope.
        currentState.depth = 0;
        currentState.limit = -1;
        currentState.exitDefs.clear();
        currentState.exited = false;
        currentState.hasExit = false;

        Set<Key2> switchKeyDefs = switchBlock.inputs;
        currentState.available.addAll(switchKeyDefs);

        Map<String, Set<Key2>> caseDefs = new HashMap<>();
        HashMap<CaseType, Set<Key2>> caseListeners = switchBlock.caseListeners;
        for (CaseType caseType : caseListeners.keySet()) {
            // Two case values with the same toString() collide here, and the last one wins.
            caseDefs.put(caseType.toString(), caseListeners.get(caseType));
        }
        currentState.caseDefs = caseDefs;

        //we setup how much branches there are
        if (switchBlock.hasAllBranches()) {
            Block defaultBlock = switchBlock.defaultBranch;
            HashMap<CaseType, Block> branches = switchBlock.branches;
            // The default branch counts as one: three cases plus a default give a limit of 4.
            currentState.limit = defaultBlock == null ? branches.size() : branches.size() + 1;
        } else {
            currentState.limit = -1;
        }
    }

    @Override
    public void visitGoto(Goto gotoBlock) {
        Logger.log("Visiting Goto %s", gotoBlock);
        BranchState currentState = currentState();
        // Marks the branch before the block check, so the branch is left out of the exit
        // intersection.
        currentState.terminated = true;
        visitBlock(gotoBlock);
    }

    @Override
    public void visitWatch(Watch watch) {
        Logger.log("Visiting Watch %s", watch);
        visitBlock(watch);
    }

    @Override
    public void visitLabel(Label label) {
        Logger.log("Visiting Label %s", label);
        visitBlock(label);
    }

    @Override
    public void visitBlock(Block block) {
        Logger.log("Visiting Block %s", block);

        BranchState currentState = currentState();

        // outputs of the block that are not available in the current state
        Set<Key2> available = currentState.available;
        Set<Key2> missingOutputs;
        // containsAll avoids allocating a set when nothing is missing.
        if (!available.containsAll(block.outputs)) {
            missingOutputs = new HashSet<>();
            for (Key2 outputKey : block.outputs) {
                if (!available.contains(outputKey)) {
                    missingOutputs.add(outputKey);
                }
            }
        } else {
            missingOutputs = null;
        }

        if (missingOutputs != null) {
            // Produces e.g. "B is missing : [a,b,]". The trailing comma is kept.
            StringBuilder sb = new StringBuilder(20);
            sb.append(block.toString());
            sb.append(" is missing :");
            sb.append(" [");
            for (Key2 missingKey : missingOutputs) {
                sb.append(missingKey.getName());
                sb.append(',');
            }
            sb.append(']');
            errors.add(sb.toString());
        }

        // Inputs are added only after the check, so a block cannot satisfy its own outputs.
        currentState.available.addAll(block.inputs);
    }

    @Override
    public void visitUnwatch(Unwatch unwatch) {
        Logger.log("Visiting Unwatch %s", unwatch);

        visitBlock(unwatch);
    }

    /**
     * Lazily pushes an empty root state, so the stack is never empty after this call.
     */
    public BranchState currentState() {
        BranchState state = null;
        if (!stateStack.isEmpty()) {
            state = stateStack.peek();
        }
        if (state == null) {
            state = new BranchState();
            stateStack.push(state);
        }
        return state;
    }

    public static final class BranchState {
        public Set<Key2> available = new HashSet<>();
        public Set<Key2> exitDefs = new HashSet<>();
        public boolean hasExit = false;
        public boolean exited = false;
        public boolean terminated = false;
        public Map<String, Set<Key2>> caseDefs = new HashMap<>();
        /**
         * Number of branches started on this switch state.
         */
        public int depth = 0;
        /**
         * -1 when the switch does not cover every case.
         */
        public int limit = -1;

        public BranchState() {
        }

        /**
         * The given collections are used as they are, not copied; startBranch passes fresh copies.
         */
        public BranchState(
                Set<Key2> available, Map<String, Set<Key2>> caseDefs, int depth, int limit
        ) {
            this.available = available;
            this.caseDefs = caseDefs;
            this.depth = depth;
            this.limit = limit;
        }
    }

}
