package blocks

import actions.ActionBlock
import actions.ChannelSelectionBridge
import com.dordatix.installer.base.exception.MissingBlockViewsException
import workflow.Goto
import workflow.Label
import presenters.PresenterBlock
import app.kit.ui.BlockPresenter
import visitors.BlockVisitor
import app.workflow.Block
import app.workflow.SequenceBlock
import app.workflow.SwitchBlock

class MissingBlockViewsCollector(private val blockViewManager: BlockPresenter) : BlockVisitor {

    private val missingPresenters = ArrayList<Class<*>>()

    override fun onBlock(block: SequenceBlock) = collectPresenter(block)
    /**
     * Branch start and end markers carry no block, so nothing is collected.
     */
    override fun onBranchStarted(branchName: String) {}
    override fun onBranchEnded(branchName: String) {}
    override fun <CaseType : Any> onCaseBlock(block: SwitchBlock<CaseType>) = collectPresenter(block)

    override fun onQuestionBlock(block: Goto) = collectPresenter(block)
    override fun onPreviewBlock(block: ChannelSelectionBridge) = collectPresenter(block)
    override fun onSettingBlock(block: Label) = collectPresenter(block)
    override fun onActionBlock(block: ActionBlock) = collectPresenter(block)

    override fun collectPresenter(block: Block) {
        // Blocks without a presenter never count as missing.
        if (block !is PresenterBlock<*>) return

        val presenterBaseClass = block.presenterClass()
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
