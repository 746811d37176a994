/*
 * Shows a rename screen for one module. It reads the home and module ids from the launching
 * intent, inflates the rename layout with an up-enabled toolbar, and hands a RenameModuleView to
 * the injected ModuleRenamer before asking it to load the module. Clicks on the confirm button go
 * to a ClickDispatcher built with this activity and kind 0. The view is attached in onCreate and
 * detached in onDestroy, so the renamer holds it only for the activity's lifetime.
 */
package com.dordatix.base.kit.ui.management.module.rename

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.moduleui.ClickDispatcher
import app.moduleui.ModuleRenamer
import app.moduleui.RenameModuleView

/**
 * Activity for renaming a module.
 */
@AndroidEntryPoint
class RenameModuleActivity : Hilt_RenameModuleActivity() {

    /**
     * The simple name text field.
     */
    lateinit var renameSimpleName: HomeKitNameTextInputView

    /**
     * The confirm button.
     */
    lateinit var renameSimpleConfirm: LoadingButton

    /**
     * The view.
     */
    lateinit var view: RenameModuleView

    /**
     * The use case interactor.
     */
    @Inject
    lateinit var interactor: ModuleRenamer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects interactor during super.onCreate, so interactor may only be used after this
        // call.
        super.onCreate(savedInstanceState)

        // Both extras are required, and a missing one throws before any layout is inflated.
        val homeId = intent.getStringExtra("arg_home_id") ?: throw IllegalArgumentException(
            "Missing required arguments, use start activity pattern."
        )

        val moduleId = intent.getStringExtra("arg_module_id") ?: throw IllegalArgumentException(
            "Missing required arguments, use start activity pattern."
        )

        // This must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.kui_activity_simple_rename)

        setSupportActionBar(findViewById<Toolbar>(R.id.simple_rename_toolbar))

        renameSimpleName = findViewById(R.id.rename_simple_name)
        renameSimpleConfirm = findViewById(R.id.rename_simple_confirm)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        view = RenameModuleView(this)
        // The view is attached before loadModule, so it is already registered when the load is
        // requested.
        interactor.attachView(view)
        renameSimpleConfirm.setOnClickListener(ClickDispatcher(this, 0))
        interactor.loadModule(moduleId, homeId)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.detachView(view)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
