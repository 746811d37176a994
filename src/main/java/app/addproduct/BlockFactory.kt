/*
 * Builds the workflow sequences that add or remove one module type, used by the module menu in
 * AddProductPresenter. The install sequence walks battery insertion, approach and search, then
 * branches on whether the module was found and whether its status check passes. Success pairs,
 * names and records the module, while every failure path shows a screen and jumps back to the
 * intro label. The removal sequence shows a step, dissociates the module and checks the removal.
 * Both wrap their steps in watches that show a failure block and restart.
 */
package app.addproduct

import app.dashboard.CallbackDispatcher
import dashboard2.FailedModuleBlock
import install.search.SearchModuleActivationStep as SearchBlock
import app.install.software.InstallKeys
import app.installer.approach.ApproachModuleBlock
import app.installer.name.ModuleNameStep
import app.installer4.ModuleFailedPresenter
import app.loading.LoadingBlockPresenter
import app.modulestatus.ModuleStatusCheck
import obveza.associate.AssociatePresenter
import app.obveza.coupling.CouplingAcceptStep
import app.obveza.coupling.CouplingStopStep
import app.obveza.coupling.CouplingSwitch
import sync.AddProductTask
import app.ui.clicks2.InsertBatteryPresenter
import app.ui.handlers.ErrorBlock
import app.ui.handlers.ViewContextHolder
import app.workflow.SequenceBlock
import workflow.Goto
import install.BlockPresenter
import installer.RemoveModuleFailedBlock
import obveza.module.DissociateModule
import removal.ModuleRemoveCheck
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException
import com.dordatix.dordatix.R

/**
 * The install builder is an instance method because it needs resources for an error message;
 * createBlock needs no state and lives in the companion.
 */
class BlockFactory {
  /**
   * Must be set before createModuleBlock is called, because the not-matching branch reads
   * resources.context while the sequence is built, not when it runs.
   */
  lateinit var resources: ViewContextHolder

  /**
   * type uses the presenter's numbering: 0 outdoor, 1 additional, 2 renmeren, 3 cyvilor.
   * Both exception watches show FailedModuleBlock and then restart at the intro label. The two
   * appendCheck calls at the end name the same classes.
   */
  fun createModuleBlock(type: Int) = SequenceBlock().apply {
    // Both watches are appended before the steps they cover, and the appendCheck calls at the end
    // pair with them.
    appendWatch(InstallerRequestException::class.java, SequenceBlock().apply {
      append(FailedModuleBlock(type))

      // Restart
      appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false)
    })
    appendWatch(ObvezaModuleInstallException::class.java, SequenceBlock().apply {
      append(FailedModuleBlock(type))

      // Restart
      appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false)
    })
    // The labels give each screen's back navigation a target: battery goes back to the intro,
    // approach to battery, and search to approach.
    appendNamedBlock("LABEL_INSERT_BATTERY")
    append(InsertBatteryPresenter().apply {

      /* IO */
      deviceType = type

      /* Navigation */
      backLabel = "LABEL_ADD_PRODUCT_INTRO"
      backLabelEnabled = false
    })

    appendNamedBlock("LABEL_APPROACH_MODULE")
    append(ApproachModuleBlock().apply {

      /* IO */
      approachType = type
      /* Navigation */
      backLabel = "LABEL_INSERT_BATTERY"
      backLabelEnabled = false
    })
    // The search block gets a CallbackDispatcher built from the search block itself.
    append(SearchBlock().apply {

      /* IO */
      callback = CallbackDispatcher(this)
      moduleType = type

      /* Navigation */
      backLabel = "LABEL_APPROACH_MODULE"
      backLabelEnabled = false
    })

    // Branch on whether the module was found
    append(CouplingSwitch().apply {
      // FOUND runs ModuleStatusCheck for the requested type. On true, coupling is accepted and
      // stopped, then the module is paired, named and recorded; on false, coupling stops, the
      // does-not-match error is shown and the flow restarts at the intro.
      addBranch(CouplingSwitch.Result.FOUND, SequenceBlock().apply {
        append(ModuleStatusCheck(type)
            .apply {
              addBranch(true, SequenceBlock().apply {
                append(CouplingAcceptStep())
                append(CouplingStopStep())

                /* Pair station and module */
                append(AssociatePresenter())

                /* Module name */
                append(ModuleNameStep(type))

                // Record
                append(AddProductTask().apply {
                  // requireKey lists the four store entries the task reads, all put in
                  // AddProductPresenter.setupContainer. addKey marks the two it writes back, so
                  // each added module updates the count and the type list.
                  stationType = type
                  requireKey(InstallKeys.weatherKitTrackerKey)
                  requireKey(InstallKeys.startTimeKey)
                  requireKey(InstallKeys.installedModuleTypesKey)
                  requireKey(InstallKeys.quantityOfModulesInstalledKey)
                  addKey(InstallKeys.installedModuleTypesKey)
                  addKey(InstallKeys.quantityOfModulesInstalledKey)
                })
              })
              addBranch(false, SequenceBlock().apply {
                append(CouplingStopStep())
                append(SequenceBlock().apply {
                  append(ErrorBlock(type,
                      resources.context.getString(R.string.KW__BT_ADD_MODULE_DOES_NOT_MATCH))
                      .apply {
                        backLabel = "LABEL_ADD_PRODUCT_INTRO"
                      })
                })

                // Restart
                appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false)
              })
            })
      })
      // NOT_FOUND stops coupling, shows the failed-module screen for this type and returns to the
      // intro with Goto rather than appendFlaggedBlock.
      addBranch(CouplingSwitch.Result.NOT_FOUND, SequenceBlock().apply {
        append(CouplingStopStep())
        append(ModuleFailedPresenter().apply {

          /* IO */
          deviceType = type

        })
        append(Goto("LABEL_ADD_PRODUCT_INTRO", false))
      })
    })

    appendCheck(ObvezaModuleInstallException::class.java)
    appendCheck(InstallerRequestException::class.java)
  }

  companion object {

    /**
     * Same type numbering as createModuleBlock. Here BlockPresenter(type) comes before the
     * watches, and both watches show RemoveModuleFailedBlock before restarting at the intro.
     */
    @JvmStatic
    fun createBlock(type: Int) = SequenceBlock().apply {

      append(BlockPresenter(type))

      appendWatch(InstallerRequestException::class.java, SequenceBlock().apply {
        append(RemoveModuleFailedBlock())
        // Restart
        appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false)
      })
      appendWatch(ObvezaModuleInstallException::class.java, SequenceBlock().apply {
        append(RemoveModuleFailedBlock())
        // Restart
        appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false)
      })

      // A successful removal ends after these steps; the caller appends the jump back to the intro
      // label.
      append(LoadingBlockPresenter())
      append(DissociateModule())
      append(ModuleRemoveCheck())

      appendCheck(ObvezaModuleInstallException::class.java)
      appendCheck(InstallerRequestException::class.java)
    }
  }
}
