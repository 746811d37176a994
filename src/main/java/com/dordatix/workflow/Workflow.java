package com.dordatix.workflow;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.exceptions.CheckDuplicateBlockException;
import com.dordatix.workflow.exceptions.CheckMissingLabelsException;
import com.dordatix.workflow.exceptions.MissingCaseException;
import com.dordatix.workflow.exceptions.MissingDependenciesException;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.DependenciesBlockVisitor;
import com.dordatix.workflow.visitor.DuplicateInstancesBlockVisitor;
import com.dordatix.workflow.visitor.LabelsBlockVisitor;
import com.dordatix.workflow.visitor.SwitchCasesBlockVisitor;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.visitor.base.VisitorData;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The workflow object is the object that will make blocks works togethers. The workflow is also his own block.
 */
public class Workflow extends Block {

    private Block first = null;
    private Block last = null;

    /**
     * Get all the dependencies from the block.
     */
    @Override
    public final Set<String> getDependencies() {
        Set dependencies = new HashSet();
        // Collects the union over the child chain and stops at the workflow's own successor if the
        // chain reaches it.
        for (Block b = this.first; b != null && b != this.next; b = b.next) {
            dependencies.addAll(b.getDependencies());
        }
        return dependencies;
    }

    /**
     * Execute the Block and call the context.
     */
    @Override
    protected final void execute() {
        // With no blocks, nothing is started and this method calls finish() directly.
        if (this.first != null) {
            this.first.start(this.context);
        } else {
            this.finish();
        }
    }

    /**
     * Run checks without arguments.
     *
     * @throws CheckDuplicateBlockException
     * @throws CheckMissingLabelsException
     * @throws MissingCaseException
     * @throws MissingDependenciesException
     */
    public final void check() throws CheckDuplicateBlockException, CheckMissingLabelsException, MissingCaseException, MissingDependenciesException {
        this.runChecks(new BlockCheck());
    }

    /**
     * Run checks from the argument.
     *
     * @throws CheckDuplicateBlockException
     * @throws CheckMissingLabelsException
     * @throws MissingCaseException
     * @throws MissingDependenciesException
     */
    private void runChecks(BlockCheck blockCheck) throws CheckDuplicateBlockException, CheckMissingLabelsException, MissingCaseException, MissingDependenciesException {
        List visitors = new ArrayList();
        VisitorData data = new VisitorData();
        data.blockCheck = blockCheck;
        // The dependencies visitor reads the parameters already known in blockCheck.
        DependenciesBlockVisitor dependenciesvisitor = new DependenciesBlockVisitor(blockCheck.parameters);
        visitors.add(dependenciesvisitor);
        DuplicateInstancesBlockVisitor checkVisitor = new DuplicateInstancesBlockVisitor();
        visitors.add(checkVisitor);
        LabelsBlockVisitor labelsVisitor = new LabelsBlockVisitor();
        visitors.add(labelsVisitor);
        SwitchCasesBlockVisitor switchCasesVisitor = new SwitchCasesBlockVisitor();
        visitors.add(switchCasesVisitor);
        Iterator problemsIterator = visitors.iterator();

        BlockVisitor2 visitor;
        while (problemsIterator.hasNext()) {
            visitor = (BlockVisitor2) problemsIterator.next();

            // Every visitor runs even if another throws. Visitor exceptions are logged, not
            // propagated.
            try {
                this.accept(visitor);
            } catch (Exception e) {
                Logger.errorLogger.log(e);
            }
        }

        // Only one problem is thrown, in this priority: dependencies, then labels, then switch
        // cases, then duplicates.
        if (!dependenciesvisitor.problems.isEmpty()) {
            Logger.error("Some dependencies are missing");
            problemsIterator = dependenciesvisitor.problems.iterator();
            while (problemsIterator.hasNext()) {
                String problem = (String) problemsIterator.next();
                Logger.error(problem);
            }
            throw new MissingDependenciesException(dependenciesvisitor.problems);
        } else if (!labelsVisitor.unresolvedLabels.isEmpty()) {
            throw new CheckMissingLabelsException(labelsVisitor.unresolvedLabels);
        } else if (!switchCasesVisitor.uncheckedSwitches.isEmpty()) {
            throw new MissingCaseException(switchCasesVisitor.uncheckedSwitches);
        } else if (!checkVisitor.duplicates.isEmpty()) {
            throw new CheckDuplicateBlockException(checkVisitor.duplicates);
        }
    }

    /**
     * Accept the given BlockVisitor2 from the argument.
     */
    @Override
    public final void accept(BlockVisitor2 visitor) {
        // The workflow is visited before its children, and its own successor after them.
        visitor.visit(this);
        if (this.first != null) {
            this.first.accept(visitor);
        }
        if (this.next != null) {
            this.next.accept(visitor);
        }
    }

    /**
     * Set the blocks and the last Block {@link #last}.
     */
    public final Workflow addBlock(Block block) {
        if (this.first == null) {
            this.first = block;
        } else {
            // Appending links the previous last block to the new one, so blocks run in the order
            // they are added.
            this.last.next = block;
        }
        this.last = block;
        // Parent is set so the last child's finish() resumes this workflow. A null block throws
        // NullPointerException here.
        block.parent = this;
        return this;
    }

    /**
     * Method to add a new label to the Workflow.
     */
    public final Workflow addLabel(String idString) {
        return this.addBlock(new LabelBlock(idString));
    }

    /**
     * Method to add a go to block to the Workflow.
     */
    public final Workflow addGoTo(String idString, boolean withNewParameters) {
        return this.addBlock(new GoToBlock(idString, withNewParameters));
    }

    /**
     * The kit install factories' names for addLabel, addGoTo, addWatch and addUnWatch.
     */
    public final Workflow label(String idString) {
        return addLabel(idString);
    }

    public final Workflow goTo(String idString, boolean withNewParameters) {
        return addGoTo(idString, withNewParameters);
    }

    public final Workflow catchError(Class<? extends Exception> exceptionClass, Block block) {
        return addWatch(exceptionClass, block);
    }

    public final Workflow endCatchError(Class<? extends Exception> exceptionClass) {
        return addUnWatch(exceptionClass);
    }

    /**
     * Method to add a watch block to the Workflow.
     */
    public final Workflow addWatch(Class<? extends Exception> exceptionClass, Block block) {
        // Watch and unwatch blocks are ordinary chain entries, so they take effect only when
        // execution reaches them.
        return this.addBlock(new WatchBlock(exceptionClass, block));
    }

    /**
     * Method to add an unwatch block to the Workflow.
     */
    public final Workflow addUnWatch(Class<? extends Exception> exceptionClass) {
        return this.addBlock(new UnWatchBlock(exceptionClass));
    }
}
