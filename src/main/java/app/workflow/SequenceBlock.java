/*
 * Block that runs child blocks in order: start launches the first child, each child's done starts
 * its next, and the last child calls finishChildren so the sequence itself completes and moves on.
 * The append helpers add plain blocks or marker blocks for checks, watches, jumps and labels.
 * validate walks the whole tree with four visitors and throws for the first kind of structural
 * error they collected.
 */
package app.workflow;

import app.workflow.analysis.CaseLabelTracker;
import app.workflow.analysis.DuplicateBlockFinder;
import app.workflow.analysis.SwitchFlowVisitor;
import app.workflow.analysis.UnswitchedBlockCollector;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.exceptions.CheckDuplicateBlockException;
import com.dordatix.workflow.exceptions.CheckDuplicateLabelsException;
import com.dordatix.workflow.exceptions.CheckMissingLabelsException;
import com.dordatix.workflow.exceptions.MissingCaseException;
import com.dordatix.workflow.exceptions.MissingDependenciesException;

import handling.CheckBlock;
import handling.WatchBlock;

import visitor.BlockVisitor;

import workflow.Goto;
import workflow.Label;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

public class SequenceBlock extends Block {
    /**
     * firstChild and lastChild are both null or both set; the children in between link through
     * their own next fields.
     */
    public Block firstChild = null;
    public Block lastChild = null;

    @Override // app.workflow.Block
    public final void accept(BlockVisitor blockVisitor) {
        // Visits this sequence, then its first child, whose accept follows the child chain through
        // next, then the block after the sequence.
        blockVisitor.visitWorkflow(this);
        Block block = this.firstChild;
        if (block != null) {
            block.accept(blockVisitor);
        }
        Block block2 = this.next;
        if (block2 != null) {
            block2.accept(blockVisitor);
        }
    }

    /**
     * Adds to the end in constant time through lastChild and sets parent, which lets the last
     * child's done call finishChildren on this sequence.
     */
    public final void append(Block block) {
        if (this.firstChild == null) {
            this.firstChild = block;
        } else {
            this.lastChild.next = block;
        }
        this.lastChild = block;
        block.parent = this;
    }

    /** append under the name the installer's error sequences use (ErrorMessageFactory). */
    public final void add(Block block) {
        append(block);
    }

    /**
     * The marker helpers build their block, fill its fields and append it like any other child.
     */
    public final void appendCheck(Class cls) {
        CheckBlock checkBlock = new CheckBlock();
        checkBlock.targetClass = cls;
        append(checkBlock);
    }

    /**
     * Appends a Goto built from the given name and flag.
     */
    public final void appendFlaggedBlock(String str, boolean z) {
        append(new Goto(str, z));
    }

    /**
     * Appends a Label carrying the given name.
     */
    public final void appendNamedBlock(String str) {
        append(new Label(str));
    }

    public final void appendWatch(Class cls, SequenceBlock sequenceBlock) {
        WatchBlock watchBlock = new WatchBlock();
        watchBlock.targetClass = cls;
        watchBlock.handler = sequenceBlock;
        append(watchBlock);
    }

    /**
     * An empty sequence starts nothing and is done at once.
     */
    @Override // app.workflow.Block
    public final void start() {
        Block block = this.firstChild;
        if (block != null) {
            // Only the first child is started here; each child's done starts its next, and the
            // last one calls finishChildren on this sequence.
            block.startExecution(this.context);
        } else {
            done();
        }
    }

    /**
     * Runs four checking visitors over the tree, then throws for the first kind of problem found,
     * in this order: missing dependencies, unmatched labels, duplicate labels, switches without
     * all cases, duplicate blocks. Each exception leaves unchecked through sneakyThrow.
     */
    public final void validate() {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList = new ArrayList();
        SwitchFlowVisitor switchFlowVisitor = new SwitchFlowVisitor();
        // The visitor's stack and error list are filled in here, before currentState is first
        // used.
        switchFlowVisitor.stateStack = new Stack<>();
        switchFlowVisitor.errors = new ArrayList<>();
        // hashSet is empty, so the first state starts with no extra available keys.
        switchFlowVisitor.currentState().available.addAll(hashSet);
        arrayList.add(switchFlowVisitor);
        DuplicateBlockFinder duplicateBlockFinder = new DuplicateBlockFinder();
        duplicateBlockFinder.seenBlocks = new ArrayList<>();
        duplicateBlockFinder.duplicateBlocks = new ArrayList<>();
        arrayList.add(duplicateBlockFinder);
        CaseLabelTracker caseLabelTracker = new CaseLabelTracker();
        arrayList.add(caseLabelTracker);
        UnswitchedBlockCollector unswitchedBlockCollector = new UnswitchedBlockCollector();
        unswitchedBlockCollector.unswitchedBlocks = new ArrayList<>();
        arrayList.add(unswitchedBlockCollector);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each visitor runs in its own try, so one that throws is logged and the rest still
            // run; its collected results may then be partial.
            try {
                accept((BlockVisitor) it.next());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        ArrayList arrayList2 = switchFlowVisitor.errors;
        // Each missing dependency is logged on its own line before the exception carries the whole
        // list.
        if (!arrayList2.isEmpty()) {
            Logger.error("Some dependencies are missing");
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Logger.error((String) it2.next());
            }
            MissingDependenciesException missingDependenciesException = new MissingDependenciesException();
            missingDependenciesException.dependencies = arrayList2;
            throw sneakyThrow(missingDependenciesException);
        }
        ArrayList arrayList3 = caseLabelTracker.unmatchedLabels;
        if (!arrayList3.isEmpty()) {
            CheckMissingLabelsException checkMissingLabelsException = new CheckMissingLabelsException();
            checkMissingLabelsException.labels = arrayList3;
            throw sneakyThrow(checkMissingLabelsException);
        }
        HashSet hashSet3 = caseLabelTracker.duplicateLabels;
        if (!hashSet3.isEmpty()) {
            throw sneakyThrow(new CheckDuplicateLabelsException(hashSet3));
        }
        ArrayList arrayList4 = unswitchedBlockCollector.unswitchedBlocks;
        if (!arrayList4.isEmpty()) {
            MissingCaseException missingCaseException = new MissingCaseException();
            missingCaseException.blocks = arrayList4;
            throw sneakyThrow(missingCaseException);
        }
        ArrayList arrayList5 = duplicateBlockFinder.duplicateBlocks;
        if (!arrayList5.isEmpty()) {
            CheckDuplicateBlockException checkDuplicateBlockException = new CheckDuplicateBlockException();
            checkDuplicateBlockException.blocks = arrayList5;
            throw sneakyThrow(checkDuplicateBlockException);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
