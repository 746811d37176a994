/*
 * Block that picks its continuation from a case value. The subclass does its work in startWith and
 * then calls evaluate, which starts the branch for that case, else the default branch, else the
 * next block, else the parent's finishChildren. Branch blocks get this switch as parent, so when
 * one finishes, control returns here and done continues with the switch's next. getCases lists the
 * expected values that hasAllBranches and registerCaseListener check against.
 */
package app.workflow;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;

import app.workflow2.Context2;
import app.workflow2.WorkflowController;

import visitor.BlockVisitor;

import named.NamedFlag;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class SwitchBlock<CaseType> extends Block {
    /**
     * Case value to branch block; lookups rely on the case type's equals and hashCode.
     */
    public final HashMap branches = new HashMap();
    /**
     * Case value to the set of NamedFlags registered for it through registerCaseListener.
     */
    public final HashMap caseListeners = new HashMap();
    /**
     * Runs for any case that has no branch of its own.
     */
    public Block defaultBranch = null;

    @Override // app.workflow.Block
    public final void accept(BlockVisitor blockVisitor) {
        for (Class cls : (Set<Class>) this.scopes.keySet()) {
            blockVisitor.startBranch(cls.getName());
            ((Block) this.scopes.get(cls)).accept(blockVisitor);
            blockVisitor.leaveBranch(cls.getName());
        }
        // The switch is visited after its scope handlers and before its branches, each branch
        // framed by startBranch and leaveBranch named after the case's toString; the default comes
        // last under DEFAULT_BRANCH_ID, then next.
        blockVisitor.visitSwitch(this);
        if (!this.branches.isEmpty()) {
            for (Object obj : this.branches.keySet()) {
                String obj2 = obj.toString();
                blockVisitor.startBranch(obj2);
                ((Block) this.branches.get(obj)).accept(blockVisitor);
                blockVisitor.leaveBranch(obj2);
            }
        } else {
            // Only a warning; the walk still goes on to the default branch and next.
            Logger.warn("Warning: SwitchBlock(%s) without branches", this);
        }
        Block block = this.defaultBranch;
        if (block != null) {
            blockVisitor.startBranch("DEFAULT_BRANCH_ID");
            this.defaultBranch.accept(blockVisitor);
            blockVisitor.leaveBranch("DEFAULT_BRANCH_ID");
        }
        Block block2 = this.next;
        if (block2 != null) {
            block2.accept(blockVisitor);
        }
    }

    /**
     * A second branch for an equal case replaces the first. The parent link lets the branch's last
     * block call finishChildren here, after which done moves on to this switch's next. Returns
     * this for chaining.
     */
    public SwitchBlock<CaseType> addBranch(CaseType casetype, Block block) {
        this.branches.put(casetype, block);
        block.parent = this;
        return this;
    }

    /** The block run for every case without its own branch (InstallFlows: ResetStep's keep-the-home answer). */
    public final void otherwise(Block block) {
        this.defaultBranch = block;
        block.parent = this;
    }

    /**
     * The install flows' name for addBranch on the switches that end with a result value.
     */
    public SwitchBlock<CaseType> addResultBranch(CaseType casetype, Block block) {
        return addBranch(casetype, block);
    }

    /**
     * Picks exactly one target, in order: the case's branch, the default branch, next, then the
     * parent's finishChildren; with none of these nothing starts. The call only logs a warning
     * unless this switch is the current step.
     */
    public final void evaluate(CaseType casetype) {
        Block block = (Block) this.branches.get(casetype);
        WorkflowController workflowController = (WorkflowController) this.context;
        if (workflowController.currentStep == this) {
            if (block != null) {
                block.startExecution(this.context);
            } else if (this.defaultBranch != null) {
                this.defaultBranch.startExecution(this.context);
            } else if (this.next != null) {
                this.next.startExecution(this.context);
            } else if (this.parent != null) {
                this.parent.finishChildren();
            }
        } else {
            Logger.warn("Calling evaluated() on a Block that is not the current one!");
        }
    }

    public abstract CaseType[] getCases();

    /**
     * Example: cases {TRUE, FALSE}, only a TRUE branch and no default gives false; setting a
     * default gives true whatever the cases; getCases returning null without a default gives
     * false.
     */
    public final boolean hasAllBranches() {
        if (this.defaultBranch != null) {
            return true;
        }
        CaseType[] cases = getCases();
        if (cases == null || !this.branches.keySet().containsAll(Arrays.asList(cases))) {
            return false;
        }
        return true;
    }

    /**
     * The case is matched against getCases with equals; an unknown case, or a null case list, only
     * logs an error. The per-case set is created on first use and keeps a flag registered twice
     * only once.
     */
    public final void registerCaseListener(NamedFlag flag, Enum casetype) {
        boolean z;
        CaseType[] cases = getCases();
        if (cases != null) {
            int length = cases.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                } else if (cases[i].equals(casetype)) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            if (z) {
                Set set = (Set) this.caseListeners.get(casetype);
                if (set == null) {
                    HashMap hashMap = this.caseListeners;
                    HashSet hashSet = new HashSet();
                    hashMap.put(casetype, hashSet);
                    set = hashSet;
                }
                set.add(flag);
                return;
            }
        }
        Logger.error("Missing case : %s", casetype);
    }

    @Override // app.workflow.Block
    public void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // Delegates to startWith with the context that startExecution has just set.
        startWith(this.context);
    }

    public abstract void startWith(Context2 context2) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException;
}
