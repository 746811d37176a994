package blocks

import watch.Unwatch
import watch.Watch
import com.dordatix.installer.base.exception.MissingBlockViewsException
import workflow.Goto
import workflow.Label
import activation.ActivationStep
import steps.StepBuilder
import app.kit.ui.BlockPresenter
import visitor.BlockVisitor
import app.workflow.Block
import app.workflow.SequenceBlock
import app.workflow.SwitchBlock

class MissingBlockViewsCollector(private val blockViewManager: BlockPresenter) : BlockVisitor {

    private val missingPresenters = ArrayList<Class<*>>()

    override fun visitWorkflow(block: SequenceBlock) = visitBlock(block)
    /**
     * Branch start and end markers carry no block, so nothing is collected.
     */
    override fun startBranch(branchName: String) {}
    override fun leaveBranch(branchName: String) {}
    override fun <CaseType> visitSwitch(block: SwitchBlock<CaseType>) = visitBlock(block)

    override fun visitGoto(block: Goto) = visitBlock(block)
    override fun visitWatch(block: Watch) = visitBlock(block)
    override fun visitLabel(block: Label) = visitBlock(block)
    override fun visitUnwatch(block: Unwatch) = visitBlock(block)

    override fun visitBlock(block: Block) {
        // Blocks without a presenter never count as missing. The class a step binds: for an
        // ActivationStep the last of its view-class getters, for a StepBuilder (a step with
        // cases) its view class; a step without a view has none.
        val presenterBaseClass = when (block) {
            is ActivationStep<*> -> block.isReady()
            is StepBuilder -> block.getViewClass()
            else -> null
        } ?: return
        // A presenter counts as missing when no block view is registered for its class
        if (!blockViewManager.blockViews.containsKey(presenterBaseClass)) {
            // A class is added once per visited block lacking a view, so it may appear more than
            // once.
            missingPresenters.add(presenterBaseClass)
        }
    }

    @Throws(MissingBlockViewsException::class)
    fun checkMissingBlockViews() {
        if (missingPresenters.isNotEmpty()) {
            throw MissingBlockViewsException(missingPresenters)
        }
    }
}
