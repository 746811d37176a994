package com.dordatix.workflow;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.parameters.BlockParameter;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base switch block represents the base for the switch block. BaseSwitchBlock is generic because it can then support all type of switches.
 */
public abstract class BaseSwitchBlock<CaseType> extends Block {
    public final Map<CaseType, Block> branches = new HashMap();
    public final Map<CaseType, Set<BlockParameter>> caseParameters = new HashMap();
    public Block defaultBranch = null;

    @Override
    public Block addErrorHandler(Class<? extends Exception> caseType, Block block) {
        return attachErrorHandler(caseType, block);
    }

    @Override
    public Block setCatchAllHandler(Block block) {
        return setCatchAllBranch(block);
    }

    /**
     * Method to get all the dependencies of the block.
     */
    @Override
    public final Set<String> getDependencies() {
        Set set;
        // With every case covered, a dependency counts only if every path provides it. For
        // example, branches {a,b} and {b,c} give {b}.
        if (this.isExhaustive()) {
            set = new HashSet();
            // The set is seeded from the default branch, or from any one branch, since the
            // intersection does not depend on HashMap order.
            if (this.defaultBranch != null) {
                set.addAll(this.defaultBranch.getDependencies());
            } else if (!this.branches.isEmpty()) {
                set.addAll(this.branches.values().iterator().next().getDependencies());
            }
            Set depSet;
            Iterator iterator;
            // retainAll runs after each branch is read, so the set narrows to the intersection
            // over all branches.
            for(iterator = this.branches.values().iterator(); iterator.hasNext(); set.retainAll(depSet)) {
                Block block = (Block)iterator.next();
                depSet = block.getDependencies();
            }
            set.addAll(super.getDependencies());
        } else {
            // Not exhaustive: some case may skip every branch, so only this block's own
            // dependencies count.
            set = super.getDependencies();
        }
        return set;
    }

    /**
     * Set up the initialization.
     */
    @Override
    public void execute() {
        this.initialize(this.context);
    }

    /**
     * Adds the branch to run for the given case.
     */
    public BaseSwitchBlock<CaseType> addBranch(CaseType caseValue, Block block) {
        // This replaces any earlier branch for the same case. A null block throws
        // NullPointerException on the next line.
        this.branches.put(caseValue, block);
        // Setting parent lets a branch whose chain ends resume this switch through
        // finishAllChildren.
        block.parent = this;
        return this;
    }

    /**
     * Sets the branch to run when no case matches.
     */
    public BaseSwitchBlock<CaseType> setDefaultBranch(Block block) {
        this.defaultBranch = block;
        block.parent = this;
        return this;
    }

    public BaseSwitchBlock setCatchAllBranch(Block block) {
        super.setCatchAllHandler(block);
        return this;
    }

    public BaseSwitchBlock attachErrorHandler(Class<? extends Exception> caseValue, Block block) {
        super.addErrorHandler(caseValue, block);
        return this;
    }

    /**
     * Check if the block is exhaustive or not.
     */
    public final boolean isExhaustive() {
        boolean isExhaustiveBool;
        if (this.defaultBranch != null) {
            isExhaustiveBool = true;
        } else {
            CaseType[] cases = this.getCases();
            // Null cases mean the switch is never exhaustive unless it has a default branch.
            isExhaustiveBool = cases != null && this.branches.keySet().containsAll(Arrays.asList(cases));
        }
        return isExhaustiveBool;
    }

    /**
     * Starts the branch of the given case, else the default branch, else continues after this block.
     */
    public final void evaluate(CaseType caseValue) {
        Block block = this.branches.get(caseValue);
        // A stale call from a block that is no longer current is only logged, so the workflow
        // cannot start twice.
        if (this.context.getCurrentBlock() == this) {
            // Fallback order is matching branch, then default branch, then next block, then
            // parent.
            if (block == null) {
                if (this.defaultBranch == null) {
                    if (this.next != null) {
                        this.next.start(this.context);
                    } else if (this.parent != null) {
                        this.parent.finishAllChildren();
                    } else if (this.context.getCompletionListener() != null) {
                        return;
                    }
                } else {
                    this.defaultBranch.start(this.context);
                }
            } else {
                block.start(this.context);
            }
        } else {
            Logger.warning("Calling evaluated() on a Block that is not the current one!");
        }
    }

    /**
     * Registers a parameter for the given case, if the case is one of {@link #getCases()}.
     */
    protected final void addCaseParameter(BlockParameter blockParameter, CaseType caseValue) {
        CaseType[] cases = this.getCases();
        boolean containsCase = false;

        if (cases != null) {
            for (CaseType caseVal : cases) {
                // A null element in getCases() throws NullPointerException here.
                if (caseVal.equals(caseValue)) {
                    containsCase = true;
                    break;
                }
            }
        }

        if (!containsCase) {
            // An unknown case is logged and the parameter is dropped. Nothing is thrown.
            Logger.error("Missing case : %s", new Object[]{caseValue});
        } else {
            Set<BlockParameter> parameters = this.caseParameters.get(caseValue);
            if (parameters == null) {
                parameters = new HashSet<>();
                this.caseParameters.put(caseValue, parameters);
            }

            parameters.add(blockParameter);
        }
    }

    @Override
    public final void accept(BlockVisitor2 visitor) {
        // Error handlers are visited first, then this block, then each branch, the default branch,
        // and the chain after this block.
        Iterator blockIterator = this.errorHandlers.keySet().iterator();

        while(blockIterator.hasNext()) {
            Class idString = (Class)blockIterator.next();
            visitor.enterBranch(idString.getName());
            this.errorHandlers.get(idString).accept(visitor);
            visitor.exitBranch(idString.getName());
        }

        visitor.visit(this);
        if (this.branches.isEmpty()) {
            Logger.warning("Warning: SwitchBlock(%s) without branches", new Object[]{this});
        } else {
            // Branch ids come from the case's toString(). Iteration order follows the HashMap and
            // is unspecified.
            blockIterator = this.branches.keySet().iterator();

            while(blockIterator.hasNext()) {
                CaseType idString2 = (CaseType)blockIterator.next();
                String idString3 = idString2.toString();
                visitor.enterBranch(idString3);
                this.branches.get(idString2).accept(visitor);
                visitor.exitBranch(idString3);
            }
        }

        if (this.defaultBranch != null) {
            visitor.enterBranch("DEFAULT_BRANCH_ID");
            this.defaultBranch.accept(visitor);
            visitor.exitBranch("DEFAULT_BRANCH_ID");
        }

        if (this.next != null) {
            this.next.accept(visitor);
        }

    }

    /**
     * Called when the block runs; implementations pick a case and call {@link #evaluate(Object)}.
     */
    protected abstract void initialize(BlockContext context);

    /**
     * Getting CaseType is kinda like getting a case in a switch. CaseType will depends by the type of the block that will extends BaseSwitchBlock.
     */
    protected abstract CaseType[] getCases();
}
