/*
 * Screen for renaming a home. onCreate requires a home id extra, inflates the layout and makes the
 * toolbar the action bar with an up arrow. It sends confirm-button clicks to a RenameClickListener
 * built around this activity, wraps the activity in a RenameActivityView, and hands that view to
 * the injected presenter before calling showError with the home id. onDestroy passes the same view
 * to the presenter's setCallback.
 */
package com.dordatix.homemanagement.kit.ui.management.home.rename

import android.os.Bundle
import android.view.MenuItem
import app.home.rename.RenameActivityView
import app.home.rename.RenameClickListener
import app.home.rename.RenameHomeView2
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Showing a view to rename home
 */
@AndroidEntryPoint
class RenameHomeActivity : Hilt_RenameHomeActivity() {

    @Inject
    @JvmField
    var presenter: RenameHomeView2? = null

    private lateinit var view: RenameActivityView

    internal lateinit var nameInputView: HomeKitNameTextInputView

    internal lateinit var loadingButton: LoadingButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "arg_home_id" extra throws IllegalArgumentException before any layout is set.
        val homeId =
            intent.getStringExtra("arg_home_id")
                ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern.")
        setContentView(R.layout.hmt_activity_simple_rename)
        setSupportActionBar(findViewById(R.id.simple_rename_toolbar))
        loadingButton = findViewById(R.id.rename_simple_confirm)
        nameInputView = findViewById(R.id.rename_simple_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Created after nameInputView and loadingButton are assigned; both are lateinit and throw if
        // read before.
        view = RenameActivityView(this)

        loadingButton.setOnClickListener(RenameClickListener(this))

        // presenter is nullable, so if injection leaves it null, every presenter call in this
        // class is skipped without error.
        presenter?.setHomeListener(view)
        presenter?.showError(homeId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // view is lateinit, so this depends on onCreate having reached the RenameActivityView
        // assignment.
        presenter?.setCallback(view)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow is sent to the back dispatcher, so it acts exactly like
                // the back key; other menu ids return false and stay unhandled here.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> false
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
